/*
 * An empty public class with no fields, methods or behaviour.
 */
package com.ralravik.ealumni;

public class DataBindingTriggerClass {
}
