package com.meltarix.portal.emojify.internal;

/**
 * We use this span to mark which substring of text was changed and after which we launch emoji parsing.
 * That helps to optimize emoji parsing performance, because we parse not whole string but only changed part
 */
public class MarkChangedTextSpan {

}
