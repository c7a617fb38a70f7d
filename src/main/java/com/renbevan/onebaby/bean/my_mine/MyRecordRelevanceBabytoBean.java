/*
 * Carries one child linked to a parent through an invitation: parent and child codes, child name,
 * birthday, sex, relationship code and name, invitation code and name, invitation record id and a
 * status code. Every field is a String reached through a plain getter and setter with no checks,
 * so unset fields are null and any numeric code must be compared as text. The class declares no
 * toString and has no int id field.
 */
package com.renbevan.onebaby.bean.my_mine;

import java.io.Serializable;

public class MyRecordRelevanceBabytoBean implements Serializable {
    private String parentcode;//	家长编码		String
    private String picname;//	图片		String
    private String childcode;//	儿童编码		String
    private String childname;//	儿童姓名		String
    private String birthday;//	儿童出生日期		String
    private String sexflag;//	性别		String	0:女，1：男
    private String childrelt;//	孩子关系编码	留存	String
    private String childreltname;//	孩子关系名	亲属关系	String	“爸爸”,“妈妈”
    private String invitation;//	邀请码		String
    /**
     * invitationname is a separate field from childname; the two are set independently, and
     * nothing here keeps them equal.
     */
    private String invitationname;//	孩子姓名		String
    private String invitationinfoid;//邀请记录id		String
    /**
     * Status values are the text codes listed above; the setter stores whatever is passed,
     * including null or unlisted codes.
     */
    private String status;//状态：0在托、1和父母在一起、2已经毕业，线下转入1，通过家长码绑定则为2
            //状态	String

    public String getInvitationinfoid() {
        return invitationinfoid;
    }

    public void setInvitationinfoid(String invitationinfoid) {
        this.invitationinfoid = invitationinfoid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getChildcode() {
        return childcode;
    }

    public void setChildcode(String childcode) {
        this.childcode = childcode;
    }

    public String getChildname() {
        return childname;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSexflag() {
        return sexflag;
    }

    public void setSexflag(String sexflag) {
        this.sexflag = sexflag;
    }

    public String getChildrelt() {
        return childrelt;
    }

    public void setChildrelt(String childrelt) {
        this.childrelt = childrelt;
    }

    public String getChildreltname() {
        return childreltname;
    }

    public void setChildreltname(String childreltname) {
        this.childreltname = childreltname;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public String getInvitationname() {
        return invitationname;
    }

    public void setInvitationname(String invitationname) {
        this.invitationname = invitationname;
    }
}
