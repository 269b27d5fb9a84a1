/*
 * Stand-in for play core's task completion source under i_2, the name a decompiler gave play core's
 * com.google.android.play.core.tasks.i (no artifact has i_2): a new one holds a real play core completion source.
 */
package com.google.android.play.core.tasks;

public final class i_2<ResultT> {
    private final i<ResultT> source = new i<>();
}
