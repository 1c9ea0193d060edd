// Replacement for the saxrules parser library (no registry serves it): one rule, bound to an
// element path such as "/rss/channel/item" or "/[namespace-uri]feed/[namespace-uri]entry".
// For ATTRIBUTE rules, tags names the attributes in the same form; the others ignore it.
package com.saxrules.parser.core;

public class Rule {
    final RuleType type;
    final String path;
    final String[] tags;

    public Rule(final RuleType type, final String path, final String... tags) {
        this.type = type;
        this.path = path;
        this.tags = tags;
    }

    /** At the element's start (true) and end (false). */
    public void handleTag(final boolean start, final Object data) {
    }

    /** The element's whole text, once, at its end. */
    public void handleText(final String text, final Object data) {
    }

    /** At the element's start, for each tag by index; value is null where the attribute is absent. */
    public void handleAttribute(final int index, final String value, final Object data) {
    }
}
