/*
 * Holds two contact triples, each a name, phone and type, under the prefixes ec1 and ec2, plus a
 * contact-verification source string. The two triples are independent fields; nothing checks that
 * both are filled or that their phones differ.
 */
package com.wh.yuqian.turtlecredit.model;

public class AuthContactInfoModel {

    private String contactVerifySource;
    private String ec1Name;
    private String ec1Phone;
    private String ec1Type;
    private String ec2Name;
    /**
     * Phone kept as text so a leading zero or plus sign is preserved.
     */
    private String ec2Phone;
    private String ec2Type;

    public String getContactVerifySource() {
        return contactVerifySource;
    }

    public void setContactVerifySource(String contactVerifySource) {
        this.contactVerifySource = contactVerifySource;
    }

    public String getEc1Name() {
        return ec1Name;
    }

    public void setEc1Name(String ec1Name) {
        this.ec1Name = ec1Name;
    }

    public String getEc1Phone() {
        return ec1Phone;
    }

    public void setEc1Phone(String ec1Phone) {
        this.ec1Phone = ec1Phone;
    }

    public String getEc1Type() {
        return ec1Type;
    }

    public void setEc1Type(String ec1Type) {
        this.ec1Type = ec1Type;
    }

    public String getEc2Name() {
        return ec2Name;
    }

    public void setEc2Name(String ec2Name) {
        this.ec2Name = ec2Name;
    }

    public String getEc2Phone() {
        return ec2Phone;
    }

    public void setEc2Phone(String ec2Phone) {
        this.ec2Phone = ec2Phone;
    }

    public String getEc2Type() {
        return ec2Type;
    }

    public void setEc2Type(String ec2Type) {
        this.ec2Type = ec2Type;
    }
}
