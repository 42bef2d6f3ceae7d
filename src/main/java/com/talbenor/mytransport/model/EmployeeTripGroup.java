/*
 * Names a group of trip options, with the name and description taken from the constructor. A title
 * can be set through setTitle, but nothing in this class reads it back.
 */
package com.talbenor.mytransport.model;

public class EmployeeTripGroup {
    
    private String name, title, description;
    
    public EmployeeTripGroup(String name, String description)
    {
        
        this.name = name;
        this.title = title;
        this.description = description;
        
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public String getDescription()
    {
        return this.description;
    }
    
}
