/*
 * An interface with no methods; any class may implement it without adding code.
 */
package app.core.setting;

public interface Setting {
}
