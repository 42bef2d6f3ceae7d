/*
 * Holds the fields of an unscheduled trip request as strings: date, shift, travel type, priority,
 * purpose, reason, mail-to location, comments, an add-to-route value and from/to centers. Each
 * instance also gets its own employee id holder at construction, so callers can add ids through
 * getEmployeeIds().getEmployee_id() without creating one.
 */
package com.talbenor.mytransport.data.unscheduled;

import java.util.ArrayList;

public class UnscheduledRequestData {
    
    /**
     * This is an inner class, not a static one, so each holder belongs to an enclosing instance.
     * Code outside this class has to create one as data.new EmployeeIds().
     */
    public class EmployeeIds {
        ArrayList<String> EmployeeId;

        public EmployeeIds() {
            this.EmployeeId = new ArrayList<String>();
        }
        
        /**
         * Returns the live list rather than a copy, so adding an id here changes the request
         * directly.
         */
        public ArrayList<String> getEmployee_id() {
            return EmployeeId;
        }

        public void setEmployee_id(ArrayList<String> employee_id) {
            EmployeeId = employee_id;
        }
    }
    
    EmployeeIds EmployeeIds = new EmployeeIds();
    String Date;
    String Shift;
    String TravelType;
    String Priority;
    String Purpose;
    String Reason;
    String MailToLocation;
    String Comments;
    String AddToRoute;
    /**
     * Both centers start as empty strings, while the other strings start null. This class has no
     * accessors for them, so only code in this package can change them.
     */
    String FromCenter = "";
    String ToCenter = "";

    public String getAddToRoute() {
        return AddToRoute;
    }

    public String getComments() {
        return Comments;
    }

    public String getDate() {
        return Date;
    }

    public UnscheduledRequestData.EmployeeIds getEmployeeIds() {
        return EmployeeIds;
    }

    public String getMailToLocation() {
        return MailToLocation;
    }

    public String getPriority() {
        return Priority;
    }

    public String getPurpose() {
        return Purpose;
    }

    public String getReason() {
        return Reason;
    }

    public String getShift() {
        return Shift;
    }

    public String getTravelType() {
        return TravelType;
    }

    public void setAddToRoute(String addToRoute) {
        AddToRoute = addToRoute;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setEmployeeIds(UnscheduledRequestData.EmployeeIds employeeId) {
        EmployeeIds = employeeId;
    }

    public void setMailToLocation(String mailToLocation) {
        MailToLocation = mailToLocation;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setShift(String shift) {
        Shift = shift;
    }

    public void setTravelType(String travelType) {
        TravelType = travelType;
    }

}
