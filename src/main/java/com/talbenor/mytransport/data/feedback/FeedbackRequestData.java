/*
 * Feedback payload: a category, a subcategory and the free-text content, each kept as a string
 * with no checks on length or allowed values.
 */
package com.talbenor.mytransport.data.feedback;

public class FeedbackRequestData {
    String Category;
    String Content;
    String SubCategory;

    public String getCategory() {
        return this.Category;
    }

    public String getContent() {
        return this.Content;
    }

    public String getSubCategory() {
        return this.SubCategory;
    }

    public void setCategory(String str) {
        this.Category = str;
    }

    public void setContent(String str) {
        this.Content = str;
    }

    public void setSubCategory(String str) {
        this.SubCategory = str;
    }
}
