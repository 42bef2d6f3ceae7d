package com.talbenor.mytransport.data.reachedhome;

import com.talbenor.mytransport.data.UpdateStatusResponse;

/**
 * This class represents the response data received from the server
 *
 */
public class ReachedPressedResponse extends UpdateStatusResponse {
}
