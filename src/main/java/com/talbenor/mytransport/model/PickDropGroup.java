/*
 * Represents a pick-up or drop group made of a key, an active flag and an optional note. Equality
 * and hashing both use exactly key and active, so two instances that differ only in note count as
 * one entry in a hash set.
 */
package com.talbenor.mytransport.model;

public class PickDropGroup {
    
    private boolean active;
    
    private String key, name, note;
    
    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public PickDropGroup(Boolean active, String key)
    {
        this.active = active;
        this.key = key;
    }
    
    public void setNote(String note)
    {
        this.note = note;
    }
    
    public boolean isActive()
    {
        return this.active;
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public String getNote()
    {
        return this.note;
    }
    
    public String getKey()
    {
        return this.key;
    }

    @Override
    public boolean equals(Object obj) {
        
        boolean same = false;
        
        if(obj instanceof PickDropGroup)
        {
            PickDropGroup p = (PickDropGroup) obj;
            // Example: key "7" with active true equals another key "7" with active true, whatever
            // their notes. It does not equal key "7" with active false.
            if(this.getKey().equals(p.getKey()) && this.active == p.active)
            {
                same = true;
            }
        }
        
        
        return same;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, active);
    }
}
