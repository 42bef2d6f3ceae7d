/*
 * Response with a status flag and a reason, which Gson fills by field name from the response JSON.
 */
package com.talbenor.mytransport.data;

public class UpdateStatusResponse extends ConvergysResponse {
    String Reason;
    /**
     * Stays false when the JSON has no Status field.
     */
    boolean Status;

    public String getReason() {
        return Reason;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setReason(String reason) {
        this.Reason = reason;
    }

    public void setStatus(boolean status) {
        this.Status = status;
    }
}
