package com.elrorio.starfans.bean;

/**
 * Reply of AnswerRankListRequest; nothing reads it.
 */
public class AnswerRankBean {
}
