/*
 * Declares a class with no fields or methods.
 */
package com.talbenor.mytransport.helpers.analytics;

public class AnalyticsHelper {
}
