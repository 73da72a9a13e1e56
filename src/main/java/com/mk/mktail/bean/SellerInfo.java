/*
 * Holds the profile of one seller as a serializable record, read and written only through plain
 * getters and setters, with nothing validated or derived. Many fields are typed as Object, so they
 * accept any value, and callers must check the runtime type before casting. The rest are Strings,
 * which start null, ints, which start at 0, and three longs for the time values.
 */
package com.mk.mktail.bean;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so whatever is stored in an Object field
 * must itself be Serializable, or writeObject throws NotSerializableException. No serialVersionUID
 * is declared, so the runtime computes one from the class shape, and adding or removing a member
 * makes earlier serialized copies fail with InvalidClassException.
 */
public class SellerInfo implements Serializable {

    private String addressDetail;
    private String admin;
    private String adminCardNegative;
    private String adminCardPositive;
    private String adminMobile;
    /**
     * int fields such as this one read 0 when never set, so an unset value and an explicit 0 look
     * the same.
     */
    private int annualId;
    private String annualMargin;
    private int authenticate;
    /**
     * Typed as Object: the field holds whatever was set, such as a String, a number or null, and
     * code reading it has to test with instanceof before casting.
     */
    private Object bankName;
    private Object bankUser;
    private Object brief;
    private int category1;
    /**
     * A long, unlike the text createTime of RefundOrderBean, so display code must convert it; no
     * unit is fixed here.
     */
    private long createTime;
    private String email;
    private long expireDate;
    private Object failureReason;
    private int individualMerchant;
    private Object isInvoice;
    private String legalCardNegative;
    private String legalCardPositive;
    private String legalMobile;
    private String legalPerson;
    private String legalPersonCardId;
    private String licenseImage;
    private Object licenseNumber;
    private int licenseType;
    private Object linkmanEmail;
    private Object linkmanMobile;
    private String linkmanName;
    private String linkmanQq;
    private String logoPic;
    private String mainProducts;
    private Object membershipId;
    private Object mobile;
    private String name;
    private Object nickName;
    private String orgNumber;
    /**
     * Not marked transient, so it is written out with the other fields whenever an instance is
     * serialized.
     */
    private String password;
    private int probation;
    private Object province;
    private long registerTime;
    private Object sellerCredit;
    private Object sellerFans;
    private String sellerId;
    private Object sellerStar;
    private String status;
    private Object taxNumber;
    private Object telephone;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getAdminCardNegative() {
        return adminCardNegative;
    }

    public void setAdminCardNegative(String adminCardNegative) {
        this.adminCardNegative = adminCardNegative;
    }

    public String getAdminCardPositive() {
        return adminCardPositive;
    }

    public void setAdminCardPositive(String adminCardPositive) {
        this.adminCardPositive = adminCardPositive;
    }

    public String getAdminMobile() {
        return adminMobile;
    }

    public void setAdminMobile(String adminMobile) {
        this.adminMobile = adminMobile;
    }

    public int getAnnualId() {
        return annualId;
    }

    public void setAnnualId(int annualId) {
        this.annualId = annualId;
    }

    public String getAnnualMargin() {
        return annualMargin;
    }

    public void setAnnualMargin(String annualMargin) {
        this.annualMargin = annualMargin;
    }

    public int getAuthenticate() {
        return authenticate;
    }

    public void setAuthenticate(int authenticate) {
        this.authenticate = authenticate;
    }

    /**
     * Returns the raw Object; a caller wanting text can use String.valueOf, which turns null into
     * "null" rather than throwing.
     */
    public Object getBankName() {
        return bankName;
    }

    public void setBankName(Object bankName) {
        this.bankName = bankName;
    }

    public Object getBankUser() {
        return bankUser;
    }

    public void setBankUser(Object bankUser) {
        this.bankUser = bankUser;
    }

    public Object getBrief() {
        return brief;
    }

    public void setBrief(Object brief) {
        this.brief = brief;
    }

    public int getCategory1() {
        return category1;
    }

    public void setCategory1(int category1) {
        this.category1 = category1;
    }

    /**
     * Returns the raw long; 0 means it was never set or was set to 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public Object getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(Object failureReason) {
        this.failureReason = failureReason;
    }

    public int getIndividualMerchant() {
        return individualMerchant;
    }

    public void setIndividualMerchant(int individualMerchant) {
        this.individualMerchant = individualMerchant;
    }

    public Object getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(Object isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getLegalCardNegative() {
        return legalCardNegative;
    }

    public void setLegalCardNegative(String legalCardNegative) {
        this.legalCardNegative = legalCardNegative;
    }

    public String getLegalCardPositive() {
        return legalCardPositive;
    }

    public void setLegalCardPositive(String legalCardPositive) {
        this.legalCardPositive = legalCardPositive;
    }

    public String getLegalMobile() {
        return legalMobile;
    }

    public void setLegalMobile(String legalMobile) {
        this.legalMobile = legalMobile;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLegalPersonCardId() {
        return legalPersonCardId;
    }

    public void setLegalPersonCardId(String legalPersonCardId) {
        this.legalPersonCardId = legalPersonCardId;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    /**
     * licenseNumber is an Object while orgNumber is a String, so the two identifiers need
     * different handling when read.
     */
    public Object getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(Object licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public int getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }

    public Object getLinkmanEmail() {
        return linkmanEmail;
    }

    public void setLinkmanEmail(Object linkmanEmail) {
        this.linkmanEmail = linkmanEmail;
    }

    public Object getLinkmanMobile() {
        return linkmanMobile;
    }

    public void setLinkmanMobile(Object linkmanMobile) {
        this.linkmanMobile = linkmanMobile;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getLinkmanQq() {
        return linkmanQq;
    }

    public void setLinkmanQq(String linkmanQq) {
        this.linkmanQq = linkmanQq;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public String getMainProducts() {
        return mainProducts;
    }

    public void setMainProducts(String mainProducts) {
        this.mainProducts = mainProducts;
    }

    public Object getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(Object membershipId) {
        this.membershipId = membershipId;
    }

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns null until setName runs, since String fields here have no default, unlike the empty
     * strings in TbRefundOrderBean.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getNickName() {
        return nickName;
    }

    public void setNickName(Object nickName) {
        this.nickName = nickName;
    }

    public String getOrgNumber() {
        return orgNumber;
    }

    public void setOrgNumber(String orgNumber) {
        this.orgNumber = orgNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getProbation() {
        return probation;
    }

    public void setProbation(int probation) {
        this.probation = probation;
    }

    public Object getProvince() {
        return province;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public Object getSellerCredit() {
        return sellerCredit;
    }

    public void setSellerCredit(Object sellerCredit) {
        this.sellerCredit = sellerCredit;
    }

    public Object getSellerFans() {
        return sellerFans;
    }

    public void setSellerFans(Object sellerFans) {
        this.sellerFans = sellerFans;
    }

    /**
     * sellerId is a String here and in TbRefundOrderBean, so the two can be compared directly with
     * equals.
     */
    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public Object getSellerStar() {
        return sellerStar;
    }

    public void setSellerStar(Object sellerStar) {
        this.sellerStar = sellerStar;
    }

    /**
     * status is kept as text while authenticate and probation are ints, so status checks compare
     * strings, not numbers.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(Object taxNumber) {
        this.taxNumber = taxNumber;
    }

    /**
     * The last of the Object-typed fields; like the others it may hold any type or null.
     */
    public Object getTelephone() {
        return telephone;
    }

    public void setTelephone(Object telephone) {
        this.telephone = telephone;
    }
}
