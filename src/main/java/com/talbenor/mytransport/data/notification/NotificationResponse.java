package com.talbenor.mytransport.data.notification;

import com.talbenor.mytransport.data.ConvergysResponse;

/**
 * This class represents the response data received from the server
 *
 */
public class NotificationResponse extends ConvergysResponse {
}
