package com.talbenor.mytransport.model;

public class EmployeeTrip {
    
    private String code, value, label, group, description ;
    private boolean enabled, selected;
    
    /**
     * The argument order differs from the field order. selected always starts false, and only
     * setSelected changes it.
     */
    public EmployeeTrip(String value, String code, boolean enabled, String group, String label, String description)
    {
        this.value = value;
        this.code = code;
        this.enabled = enabled;
        this.label = label;
        this.description = description;
        this.group = group;
        this.selected = false;
    }
    
    public String getValue()
    {
        return this.description;
    }
    
    public void setSelected(boolean state)
    {
        this.selected = state;
    }
    
    public boolean isSelected()
    {
        return this.selected;
    }
    
    public String getLabel()
    {
        return this.label;
    }
    
    public String getGroup()
    {
        return this.group;
    }
    
    public String getDescription()
    {
        return this.value;
    }
    
    public String getCode()
    {
        return this.code;
    }
    
    public boolean isEnabled()
    {
        return this.enabled;
    }
}
