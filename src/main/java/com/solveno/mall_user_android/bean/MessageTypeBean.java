/*
 * Holds one user's message record and nests the shared message it refers to. The outer fields
 * describe the user's copy: user id, content id, service and read times, and log. CappMessageBean
 * holds the message's own title, content, image and types. Both levels declare _id,
 * capp_message_type, created_at and updated_at, so each name exists twice with separate values,
 * and reading the wrong level returns different data. All accessors only read or write fields, and
 * times stay as text.
 */
package com.solveno.mall_user_android.bean;

/**
 * This class is not Serializable, unlike GoodsItemBean and ItemModel, so it can't be written whole
 * through java.io.
 */
public class MessageTypeBean {

    private String _id;
    /**
     * int ids default to 0 on a new instance, so 0 also means unset.
     */
    private int user_id;
    private String capp_message_id;
    private String capp_message_type;
    private int capp_message_user_content_id;
    private String capp_message_user_service_at;
    /**
     * The read time is kept as text with no parsing. It is null until set, and nothing here
     * derives a read state from it.
     */
    private String capp_message_user_read_at;
    private String capp_log;
    private String updated_at;
    private String created_at;
    /**
     * Null until setCapp_message is called. The getter returns this same nested object, so changes
     * made through it show in this record.
     */
    private CappMessageBean capp_message;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getCapp_message_id() {
        return capp_message_id;
    }

    public void setCapp_message_id(String capp_message_id) {
        this.capp_message_id = capp_message_id;
    }

    public String getCapp_message_type() {
        return capp_message_type;
    }

    public void setCapp_message_type(String capp_message_type) {
        this.capp_message_type = capp_message_type;
    }

    public int getCapp_message_user_content_id() {
        return capp_message_user_content_id;
    }

    public void setCapp_message_user_content_id(int capp_message_user_content_id) {
        this.capp_message_user_content_id = capp_message_user_content_id;
    }

    public String getCapp_message_user_service_at() {
        return capp_message_user_service_at;
    }

    public void setCapp_message_user_service_at(String capp_message_user_service_at) {
        this.capp_message_user_service_at = capp_message_user_service_at;
    }

    public String getCapp_message_user_read_at() {
        return capp_message_user_read_at;
    }

    public void setCapp_message_user_read_at(String capp_message_user_read_at) {
        this.capp_message_user_read_at = capp_message_user_read_at;
    }

    public String getCapp_log() {
        return capp_log;
    }

    public void setCapp_log(String capp_log) {
        this.capp_log = capp_log;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public CappMessageBean getCapp_message() {
        return capp_message;
    }

    public void setCapp_message(CappMessageBean capp_message) {
        this.capp_message = capp_message;
    }

    /**
     * Being a static nested class, it can be built without an outer instance and held by reference
     * from several records.
     */
    public static class CappMessageBean {

        private String _id;
        private String capp_message_type;
        private String capp_message_title;
        private String capp_message_content;
        /**
         * This is separate from the outer capp_message_user_content_id, and nothing checks that
         * the two agree.
         */
        private int capp_message_content_id;
        private String capp_message_image;
        /**
         * A second type string alongside capp_message_type; both are free text with no check.
         */
        private String capp_message_second_type;
        private String updated_at;
        private String created_at;
        /**
         * Held as text, so any numeric use must parse it and handle null or non-digits.
         */
        private String capp_message_number_people;

        /**
         * Returns the nested message's own id, not the outer record's _id.
         */
        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getCapp_message_type() {
            return capp_message_type;
        }

        public void setCapp_message_type(String capp_message_type) {
            this.capp_message_type = capp_message_type;
        }

        public String getCapp_message_title() {
            return capp_message_title;
        }

        public void setCapp_message_title(String capp_message_title) {
            this.capp_message_title = capp_message_title;
        }

        public String getCapp_message_content() {
            return capp_message_content;
        }

        public void setCapp_message_content(String capp_message_content) {
            this.capp_message_content = capp_message_content;
        }

        public int getCapp_message_content_id() {
            return capp_message_content_id;
        }

        public void setCapp_message_content_id(int capp_message_content_id) {
            this.capp_message_content_id = capp_message_content_id;
        }

        public String getCapp_message_image() {
            return capp_message_image;
        }

        public void setCapp_message_image(String capp_message_image) {
            this.capp_message_image = capp_message_image;
        }

        public String getCapp_message_second_type() {
            return capp_message_second_type;
        }

        public void setCapp_message_second_type(String capp_message_second_type) {
            this.capp_message_second_type = capp_message_second_type;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCapp_message_number_people() {
            return capp_message_number_people;
        }

        public void setCapp_message_number_people(String capp_message_number_people) {
            this.capp_message_number_people = capp_message_number_people;
        }
    }
}
