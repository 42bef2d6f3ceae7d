/*
 * Carries a cab location reply: latitude and longitude as floats, the last reported date as a
 * string, and an error flag with its reason text.
 */
package com.talbenor.mytransport.data.whereismycab;

import com.talbenor.mytransport.data.ConvergysResponse;

public class WhereIsMyCabResponse extends ConvergysResponse{
    
    /**
     * Floats default to 0.0 when never set, so a zero position alone cannot tell a real fix from a
     * missing one. Read HasError and ErrorReason alongside the coordinates.
     */
    private float Lng;
    private float Lat;
    private boolean HasError;
    private String LastReportedDate;
    private String ErrorReason;

    public String getErrorReason() {
        return ErrorReason;
    }

    public String getLastReportedDate() {
        return LastReportedDate;
    }

    public float getLat() {
        return Lat;
    }

    public float getLng() {
        return Lng;
    }

    public boolean isHasError() {
        return HasError;
    }

    public void setErrorReason(String ErrorReason) {
        this.ErrorReason = ErrorReason;
    }

    public void setHasError(boolean HasError) {
        this.HasError = HasError;
    }

    public void setLastReportedDate(String LastReportedDate) {
        this.LastReportedDate = LastReportedDate;
    }

    public void setLat(float Lat) {
        this.Lat = Lat;
    }

    public void setLng(float Lng) {
        this.Lng = Lng;
    }
}
