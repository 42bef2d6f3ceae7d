/*
 * A Robolectric test that the feedback screen's second tab submits its title and text to the
 * server. The server is expected to store them with the user's id and category 2. The tabs are
 * pages of a pager, so the test finds the visible child and fills the StepFragment fields on it.
 */
package com.talbenor.mytransport;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talbenor.mytransport.controller.FeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends ServerTest {

    @Override
    protected String dataFile() {
        return "/requests-data.json";
    }

    @Test
    public void aSuggestionIsStoredByTheServer() {
        MainMenuTest.tap(login("2002", "2222"), 3);
        FeedbackActivity screen = next(FeedbackActivity.class);
        assertEquals(3, screen.getActionBar().getTabCount());
        screen.getActionBar().getTabAt(1).select();
        ViewGroup pager = screen.findViewById(R.id.pager);
        View page = null;
        // Several pages can be children of the pager at once; the last visible one is taken as the
        // selected tab's page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                page = pager.getChildAt(i);
            }
        }
        ((EditText) page.findViewById(R.id.step_title)).setText("Music");
        ((EditText) page.findViewById(R.id.step_text)).setText("Softer radio, please");
        page.findViewById(R.id.step_submit).performClick();
        waitFor(() -> "Your feedback has been successfully submitted.".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.data().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("2002", stored.get("employeeId").getAsString());
        // The tab at index 1 is expected to be stored as category 2.
        assertEquals("2", stored.get("category").getAsString());
        assertEquals("Music", stored.get("subCategory").getAsString());
        assertEquals("Softer radio, please", stored.get("content").getAsString());
    }
}
