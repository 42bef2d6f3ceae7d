/*
 * Separate response type for cancellation; all of its fields and behavior come from
 * UpdateStatusResponse.
 */
package com.talbenor.mytransport.data.cancel;

import com.talbenor.mytransport.data.UpdateStatusResponse;

public class RouteCancelResponse extends UpdateStatusResponse {
}
