// Replacement for the saxrules parser library (no registry serves it): a namespace-aware SAX parse
// that drives a list of rules against one data object. At an element's start its TAG rules get
// handleTag(true), then its ATTRIBUTE rules get each of their attributes in order; at its end its
// CHARACTER rules get the element's text, then its TAG rules get handleTag(false).
package com.saxrules.parser.core;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class RulesParser {

    public static void parse(final InputStream in, final List<Rule> rules, final Object data) throws Exception {
        final SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(in, new DefaultHandler() {
            final Deque<String> paths = new ArrayDeque<String>();
            final Deque<StringBuilder> texts = new ArrayDeque<StringBuilder>();

            @Override
            public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
                final String path = (paths.isEmpty() ? "" : paths.peek()) + "/"
                        + (uri.isEmpty() ? localName : "[" + uri + "]" + localName);
                paths.push(path);
                texts.push(new StringBuilder());
                for (final Rule rule : rules) {
                    if (rule.type == RuleType.TAG && rule.path.equals(path)) {
                        rule.handleTag(true, data);
                    }
                }
                for (final Rule rule : rules) {
                    if (rule.type == RuleType.ATTRIBUTE && rule.path.equals(path)) {
                        for (int i = 0; i < rule.tags.length; i++) {
                            final String tag = rule.tags[i];
                            final int end = tag.startsWith("[") ? tag.indexOf(']') : -1;
                            rule.handleAttribute(i, end < 0 ? attributes.getValue("", tag)
                                    : attributes.getValue(tag.substring(1, end), tag.substring(end + 1)), data);
                        }
                    }
                }
            }

            @Override
            public void characters(final char[] ch, final int start, final int length) {
                if (!texts.isEmpty()) {
                    texts.peek().append(ch, start, length);
                }
            }

            @Override
            public void endElement(final String uri, final String localName, final String qName) {
                final String path = paths.pop();
                final String text = texts.pop().toString();
                for (final Rule rule : rules) {
                    if (rule.type == RuleType.CHARACTER && rule.path.equals(path)) {
                        rule.handleText(text, data);
                    }
                }
                for (final Rule rule : rules) {
                    if (rule.type == RuleType.TAG && rule.path.equals(path)) {
                        rule.handleTag(false, data);
                    }
                }
            }
        });
    }
}
