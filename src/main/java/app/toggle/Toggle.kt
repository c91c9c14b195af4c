/*
 * Wraps one on/off flag as a Setting, exposed to Java as a plain field.
 */
package app.toggle

import app.core.setting.Setting

class Toggle(@JvmField val enabled: Boolean) : Setting
