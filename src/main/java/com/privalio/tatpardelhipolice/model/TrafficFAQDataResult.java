/*
 * Holds one question and its answer as two strings; with no constructor declared, both start null
 * until their setters run.
 */
package com.privalio.tatpardelhipolice.model;

public class TrafficFAQDataResult {

    private String fa_question;
    private String fa_answer;

    public String getFa_question() {
        return fa_question;
    }

    public void setFa_question(String fa_question) {
        this.fa_question = fa_question;
    }

    public String getFa_answer() {
        return fa_answer;
    }

    public void setFa_answer(String fa_answer) {
        this.fa_answer = fa_answer;
    }
}
