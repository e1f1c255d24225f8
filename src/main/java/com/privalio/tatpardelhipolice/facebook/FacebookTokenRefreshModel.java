/*
 * Holds the token server's reply as Gson fills it from JSON. The outer object wraps one
 * ResponceClass, which carries the status, message and DB_error_code strings beside a
 * DataResultClass holding token_val. The activity reads status first and reads data_result only
 * when status is "200".
 */
package com.privalio.tatpardelhipolice.facebook;

public class FacebookTokenRefreshModel {

    private ResponceClass response;

    public ResponceClass getResponse() {
        return response;
    }

    public void setResponse(ResponceClass response) {
        this.response = response;
    }

    /**
     * Field names such as token_val match the JSON keys exactly, because the default Gson
     * converter maps keys by field name and no renaming annotations are used.
     */
    @SuppressWarnings("unused")
    public class DataResultClass {

        private String token_val;


        public String getToken_val() {
            return token_val;
        }

        public void setToken_val(String token_val) {
            this.token_val = token_val;
        }
    }

    @SuppressWarnings("unused")
    public class ResponceClass {

        /**
         * The status comes as a string. The activities treat only "200" as success.
         */
        private String status;
        private String message;
        private String DB_error_code;
        /**
         * This is null when the reply has no data_result key, and the activity dereferences it
         * only after a "200" status.
         */
        private DataResultClass data_result;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDB_error_code() {
            return DB_error_code;
        }

        public void setDB_error_code(String DB_error_code) {
            this.DB_error_code = DB_error_code;
        }

        public DataResultClass getData_result() {
            return data_result;
        }

        public void setData_result(DataResultClass data_result) {
            this.data_result = data_result;
        }
    }

}
