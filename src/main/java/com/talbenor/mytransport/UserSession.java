/*
 * Plain holder for the logged-in user's credentials, display name, supervisor flag, reportees and
 * location names. It is filled field by field in MyTransportApplication.saveLoginSession and read
 * back through its getters. No field is validated, so any of them can be null until set.
 */
package com.talbenor.mytransport;

import com.talbenor.mytransport.data.authentication.Employee;

import java.util.List;

public class UserSession {

    String password;

    String name;

    String username;

    /**
     * Holds location names already mapped from the login response's codes, not the codes
     * themselves.
     */
    private List<String> locations;

    List<Employee> reportees;

    boolean supervisor;

    public String getPassword() {
        return password;
    }

    public void setReportees(List<Employee> reportees) {
        this.reportees = reportees;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSupervisor(boolean supervisor) {
        this.supervisor = supervisor;
    }

    public String getName() {
        return name;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isSupervisor() {
        return supervisor;
    }

    public List<Employee> getReportees() {
        return reportees;
    }

    public String getUsername() {
        return username;
    }

    public List<String> getLocations() {
        return locations;
    }

    /**
     * Treats a null list and an empty list the same, so a session that never had reportees set
     * reports no team members.
     */
    public boolean hasTeamMembers() {
        return reportees != null && !reportees.isEmpty();
    }
}
