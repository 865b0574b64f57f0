/*
 * Describes one form field: its name, length, item type, format value, read-only and writeable
 * flags, ordering, key, restriction and verification strings, a required flag, a click flag, and a
 * list of option items. It also holds paired id and value strings for name, hidden and number
 * parts, plus a sameAs string and a relation-file string. Fields are declared at scattered points
 * between the accessors, which Java allows, and each member is a plain getter or setter with no
 * checks.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class OA_TableFormat {

    private String fieldName;
    private int length;
    /**
     * The field starts with a capital letter, but getItemType and setItemType give the bean
     * property itemType, so field-based and accessor-based mapping see different names.
     */
    private String ItemType;
    private String formatValue;
    /**
     * The getter is isIsReadOnly, so the bean property keeps the prefix and is isReadOnly, which
     * matches this field; isWriteable works the same way through isIsWriteable.
     */
    private boolean isReadOnly;
    private boolean isWriteable;
    private String nameId;
    private String relationFile;


    /**
     * An int with no range check; two fields can hold equal values, and this class does not sort
     * anything by it.
     */
    private int orderBy;
    private String keyName;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getRestrict() {
        return restrict;
    }

    public void setRestrict(String restrict) {
        this.restrict = restrict;
    }

    /**
     * Declared after its own getter and setter; placement does not matter to Java, and it starts
     * as null.
     */
    private String restrict;

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Capitalized like ItemType: the field is ItemContents and the bean property is itemContents.
     * The list is null until set and is stored by reference.
     */
    private List<ItemContentsBean> ItemContents;
    private String numId;
    private String hiddenId;
    private String nameValue;
    private String hiddenValue;
    private String numValue;

    public String getNumId() {
        return numId;
    }

    public void setNumId(String numId) {
        this.numId = numId;
    }

    public String getHiddenId() {
        return hiddenId;
    }

    public void setHiddenId(String hiddenId) {
        this.hiddenId = hiddenId;
    }

    public String getNameValue() {
        return nameValue;
    }

    public void setNameValue(String nameValue) {
        this.nameValue = nameValue;
    }

    public String getHiddenValue() {
        return hiddenValue;
    }

    public void setHiddenValue(String hiddenValue) {
        this.hiddenValue = hiddenValue;
    }

    public String getNumValue() {
        return numValue;
    }

    public void setNumValue(String numValue) {
        this.numValue = numValue;
    }

    public String getSameAs() {
        return sameAs;
    }

    public void setSameAs(String sameAs) {
        this.sameAs = sameAs;
    }

    private String sameAs;
    private int id;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A primitive, so when it is never set it reads as false.
     */
    private boolean required;

    public String getRelationFile() {
        return relationFile;
    }

    public void setRelationFile(String relationFile) {
        this.relationFile = relationFile;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * The explicit false is the same value a boolean field gets by default.
     */
    private boolean click = false;

    public boolean isIsWriteable() {
        return isWriteable;
    }

    public void setIsWriteable(boolean isWriteable) {
        this.isWriteable = isWriteable;
    }

    public String getFormatValue() {
        return formatValue;
    }

    public void setFormatValue(String formatValue) {
        this.formatValue = formatValue;
    }

    public boolean isIsReadOnly() {
        return isReadOnly;
    }

    public void setIsReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }


    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public List<ItemContentsBean> getItemContents() {
        return ItemContents;
    }

    public void setItemContents(List<ItemContentsBean> ItemContents) {
        this.ItemContents = ItemContents;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getItemType() {
        return ItemType;
    }

    public void setItemType(String ItemType) {
        this.ItemType = ItemType;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    /**
     * Declared last, after its accessors; null until set.
     */
    private String verification;

    /**
     * An option entry whose id is a String, unlike the int id on the enclosing field description.
     */
    public static class ItemContentsBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
