package com.talbenor.mytransport.data.ors;

import com.talbenor.mytransport.data.UpdateStatusResponse;

/**
 * This class represents the response data received from the server
 *
 */
public class RosterScheduleUpdateResponse extends UpdateStatusResponse {
}
