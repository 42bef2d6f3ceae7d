/*
 * Declares an empty class with no fields or methods.
 */
package com.talbenor.mytransport.placeholder;

public class Placeholder {}
