package com.privalio.tatpardelhipolice.model;

/** The sent_Email_For_Feedback reply; the caller reads only the HTTP code, so its keys are not read. */
public class SendEmailModel {
}
