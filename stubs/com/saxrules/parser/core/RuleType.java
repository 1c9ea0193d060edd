// Replacement for the saxrules parser library (no registry serves it): what a rule reacts to.
package com.saxrules.parser.core;

public enum RuleType {
    TAG,
    CHARACTER,
    ATTRIBUTE
}
