/*
 * Declares an empty package-private class with no fields, constructors beyond the default, or
 * methods.
 */
package com.sellatro.tas.view.pageradapter;

class MenuGridPlaceholder
{
}
