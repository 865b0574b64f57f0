/*
 * Holds the options for moving a task on to its next steps: an auto-update flag, a process id, an
 * SMS type, copy recipients and content, then a list of candidate next processes. Each candidate
 * carries its own process id, name, operation type and four flags, plus a list of operations, each
 * with only an id and a name. The three levels nest as static inner classes and are linked only
 * through their lists, and every member is a plain accessor.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class OA_FindTaskNewProcessNextRsp {

    private boolean autoIndexUpdate;
    private int processId;
    private int smsType;
    private String copyPerson;
    private String content;
    /**
     * Null until set; an empty list and a null one are different states, and a reader has to
     * handle both.
     */
    private List<ProcessNextsBean> processNexts;

    public boolean isAutoIndexUpdate() {
        return autoIndexUpdate;
    }

    public void setAutoIndexUpdate(boolean autoIndexUpdate) {
        this.autoIndexUpdate = autoIndexUpdate;
    }

    public int getProcessId() {
        return processId;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public String getCopyPerson() {
        return copyPerson;
    }

    public void setCopyPerson(String copyPerson) {
        this.copyPerson = copyPerson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ProcessNextsBean> getProcessNexts() {
        return processNexts;
    }

    public void setProcessNexts(List<ProcessNextsBean> processNexts) {
        this.processNexts = processNexts;
    }

    /**
     * One candidate next step; its processId is its own field and is independent of the enclosing
     * response's processId.
     */
    public static class ProcessNextsBean {

        /**
         * The getter isOpsIsUnique gives the bean property name opsIsUnique, which matches this
         * field, so field-based and accessor-based mapping see the same name.
         */
        private boolean opsIsUnique;
        private boolean duplicate;
        private boolean checkOp;
        private boolean nextAuto;
        private String processName;
        private int processId;
        private int opType;
        /**
         * Each entry is a name plus an int id; an id left unset reads as 0.
         */
        private List<OpsBean> ops;

        public boolean isOpsIsUnique() {
            return opsIsUnique;
        }

        public void setOpsIsUnique(boolean opsIsUnique) {
            this.opsIsUnique = opsIsUnique;
        }

        public boolean isCheckOp() {
            return checkOp;
        }

        public void setCheckOp(boolean checkOp) {
            this.checkOp = checkOp;
        }

        public boolean isNextAuto() {
            return nextAuto;
        }

        public void setNextAuto(boolean nextAuto) {
            this.nextAuto = nextAuto;
        }

        public boolean isDuplicate() {
            return duplicate;
        }

        public void setDuplicate(boolean duplicate) {
            this.duplicate = duplicate;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public int getProcessId() {
            return processId;
        }

        public void setProcessId(int processId) {
            this.processId = processId;
        }

        public int getOpType() {
            return opType;
        }

        public void setOpType(int opType) {
            this.opType = opType;
        }

        public List<OpsBean> getOps() {
            return ops;
        }

        public void setOps(List<OpsBean> ops) {
            this.ops = ops;
        }

        /**
         * Leaf of the tree with no further nesting; name starts as null and id as 0.
         */
        public static class OpsBean {

            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
