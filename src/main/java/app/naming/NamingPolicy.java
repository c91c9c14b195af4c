package app.naming;

/**
 * Reordering these constants changes their ordinal values and compareTo order.
 */
public enum NamingPolicy {
    /**
     * No naming policy
     */
    NO_POLICY,
    /**
     * Identity naming policy
     */
    IDENTITY,
    /**
     * Camel-case (e.g. camelCase)
     */
    CAMEL_CASE,
    /**
     * Pascal-case (e.g. PascalCase)
     */
    PASCAL_CASE,
    /**
     * Lower-case with underscores (e.g. lower_case_with_underscores)
     */
    LOWER_CASE_WITH_UNDERSCORES;
}
