/*
 * Adds a pass flag to the Signature fields; the flag reads false until set.
 */
package com.dalranix.JsonBean.dc;

public class SignatureReview extends Signature {

    private boolean pass;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
