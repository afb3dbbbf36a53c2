/*
 * Declares an empty public class with no fields or methods.
 */
package com.calrovo.picpuzzle;

public class backup {
}
