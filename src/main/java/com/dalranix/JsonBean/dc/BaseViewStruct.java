/*
 * Describes one display row with a title, value, id, type, hint and a writeable flag. The
 * three-argument constructor delegates to the six-argument one, filling type and hint with empty
 * strings and writeable with false. The two-argument constructor sets only title, type and
 * writeable.
 */
package com.dalranix.JsonBean.dc;

public class BaseViewStruct {

    private String title;
    private String value;
    private String id;
    private String type;
    private String hint;
    private boolean writeable;

    public BaseViewStruct() {
    }

    //可编辑的空白项
    public BaseViewStruct(String title, String type) {
        // Value, id and hint stay null here, whereas the three-argument constructor gives type and
        // hint empty strings; code reading hint must handle both null and empty.
        this.title = title;
        this.type = type;
        this.writeable = true;
    }

    //只读文本项
    public BaseViewStruct(String title, String value, String id) {
        // Delegating keeps all field assignment in one constructor; for example, new
        // BaseViewStruct("Title", "Text", "7") yields type "", hint "" and writeable false.
        this(title, value, id, "", "", false);
    }

    public BaseViewStruct(String title, String value, String id, String type, String hint, boolean writeable) {
        this.title = title;
        this.value = value;
        this.id = id;
        this.type = type;
        this.hint = hint;
        this.writeable = writeable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isWriteable() {
        return writeable;
    }

    public void setWriteable(boolean writeable) {
        this.writeable = writeable;
    }
}
