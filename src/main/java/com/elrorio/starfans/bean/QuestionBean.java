package com.elrorio.starfans.bean;

/**
 * Reply of QuestionListRequest; nothing reads it.
 */
public class QuestionBean {
}
