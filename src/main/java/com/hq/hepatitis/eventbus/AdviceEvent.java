package com.hq.hepatitis.eventbus;

/** The suggestion typed on the detail page. */
public class AdviceEvent {
    public String content;
    public boolean hadSuggest;
}
