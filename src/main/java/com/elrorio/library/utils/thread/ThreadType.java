/*
 * Selects a ThreadUtils pool and its threads' priority: minimum, normal or maximum.
 */
package com.elrorio.library.utils.thread;

public enum ThreadType {
    Low, Normal, High
}
