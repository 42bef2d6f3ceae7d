/*
 * Enumerates the API calls. Each constant holds the numeric id sent as ModuleType, a handler type,
 * a file name and the response class expected back. getResponse passes the request, file name and
 * response class to the application's data store, which produces the parsed response. Every
 * constant currently uses handler type 1, so each one goes through the data store.
 */
package com.talbenor.mytransport.data;

import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.data.authentication.AuthenticationResponse;
import com.talbenor.mytransport.data.authentication.RegisterUserResponse;
import com.talbenor.mytransport.data.cancel.RouteCancelResponse;
import com.talbenor.mytransport.data.cancel.RouteViewResponse;
import com.talbenor.mytransport.data.coldcall.ColdCallResponse;
import com.talbenor.mytransport.data.delayValidation.DelayValidationMailResponse;
import com.talbenor.mytransport.data.delayValidation.DelayValidationViewResponse;
import com.talbenor.mytransport.data.feedback.FeedbackResponse;
import com.talbenor.mytransport.data.notification.NotificationResponse;
import com.talbenor.mytransport.data.ors.RosterScheduleUpdateResponse;
import com.talbenor.mytransport.data.ors.RosterScheduleViewResponse;
import com.talbenor.mytransport.data.reachedhome.ReachedEnabledResponse;
import com.talbenor.mytransport.data.reachedhome.ReachedPressedResponse;
import com.talbenor.mytransport.data.roster.RouteResponse;
import com.talbenor.mytransport.data.unscheduled.UnscheduledResponse;
import com.talbenor.mytransport.data.whereismycab.WhereIsMyCabResponse;

public enum ConvergysRequestType {

    /**
     * Ids do not follow declaration order; REGISTER_USER is 15 but is listed first.
     */
    REGISTER_USER(15, 1, "register_response", RegisterUserResponse.class),
    AUTHENTICATION(1, 1, "login_response_supervisor", AuthenticationResponse.class),
    ROSTER_VIEW(2, 1, "ors_user_response", RosterScheduleViewResponse.class),
    ROSTER_UPDATE(3, 1, "ors_super_response", RosterScheduleUpdateResponse.class),
    ROSTER(4, 1, "roster_response", RouteResponse.class),
    UNSCHEDULED(5, 1, "unschd_report_response", UnscheduledResponse.class),
    ROUTE_VIEW(6, 1, "", RouteViewResponse.class),
    ROUTE_CANCEL(7, 1, "route_cancel_response", RouteCancelResponse.class),
    REACHED_ENABLED(8, 1, "reached_enabled_response", ReachedEnabledResponse.class),
    REACHED_PRESSED(9, 1, "reached_pressed_response", ReachedPressedResponse.class),
    NO_SHOW(10, 1, "coldcall_response", ColdCallResponse.class),
    DELAY_VALIDATION_VIEW(11, 1, "delay_view_response", DelayValidationViewResponse.class),
    DELAY_VALIDATION_EMAIL(12, 1, "delay_super_response", DelayValidationMailResponse.class),
    NOTIFICATION(13, 1, "notification_response", NotificationResponse.class),
    FEEDBACK(14, 1, "feedback_response", FeedbackResponse.class),
    /**
     * FORGOT_PASSWORD shares the file name and response class of REGISTER_USER, differing only in
     * id.
     */
    FORGOT_PASSWORD(16, 1, "register_response", RegisterUserResponse.class),
    /**
     * EMPLOYEE_TIMINGS reuses FeedbackResponse as its response class.
     */
    EMPLOYEE_TIMINGS(17, 1, "employee_timings", FeedbackResponse.class),
    WHERE_IS_MY_CAB(18, 1, "where_is_my_cab", WhereIsMyCabResponse.class);

    final int id;
    final int handlerType;
    final String fileName;
    final Class<? extends ConvergysResponse> responseClass;

    ConvergysRequestType(int id, int handlerType, String fileName, final Class<? extends ConvergysResponse> responseClass) {
        this.id = id;
        this.handlerType = handlerType;
        this.fileName = fileName;
        this.responseClass = responseClass;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHandlerType() {
        return handlerType;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null for any handler type other than 1, and passes on whatever the data store
     * returns.
     */
    public ConvergysResponse getResponse(ConvergysRequest request) {
        ConvergysResponse response = null;

        if (handlerType == 1) {
            response = MyTransportApplication.getInstance().getDataStore().fetchResponse(request, getFileName(), getResponseClass());
        }

        return response;
    }

    public Class<? extends ConvergysResponse> getResponseClass() {
        return responseClass;
    }

    /**
     * Same value as getId; ConvergysRequest stores it as ModuleType.
     */
    public int value() {
        return id;
    }
}
