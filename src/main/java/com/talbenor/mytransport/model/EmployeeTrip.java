/*
 * Describes one selectable trip option. Its code, value, label, group name, description and
 * enabled flag are fixed by the constructor. Only the selected flag can change later, and it
 * starts false.
 */
package com.talbenor.mytransport.model;

public class EmployeeTrip {
    
    private String code, value, label, group, description ;
    private boolean enabled, selected;
    
    /**
     * The parameter order differs from the field order: description, code, enabled, group, label,
     * value. Because most parameters are strings, a call with swapped arguments still compiles.
     */
    public EmployeeTrip(String description, String code, boolean enabled, String group, String label, String value)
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
        return this.value;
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
        return this.description;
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
