/*
 * Holds one seller record under data as plain fields with matching getters and setters and no
 * logic of its own. Field types differ: text is String, counts and codes are int, times are long,
 * and many fields are bare Object. An Object field returns whatever value was assigned, and the
 * caller must cast or convert it.
 */
package com.mk.mktail.bean;

public class CompanySellerInfo extends BaseInfo {


    /**
     * Stays null until setData is called, and getData then returns null, so callers check it
     * before reading fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is read and written as is; no setter validates, trims or converts its argument.
     */
    public static class DataBean {

        /**
         * sellerId is a String, unlike the int id fields such as annualId.
         */
        private String sellerId;
        private String addressDetail;
        private String admin;
        /**
         * Object fields like this one give the caller no type; test with instanceof before
         * casting, and note that String.valueOf on a null one gives the text null.
         */
        private Object adminCardId;
        private String adminCardNegative;
        private String adminCardPositive;
        private Object adminEmail;
        private String adminMobile;
        private Object adminSex;
        private Object adminVisible;
        /**
         * int fields start at 0 in Java, so an unset value and a real 0 look the same to callers.
         */
        private int annualId;
        /**
         * annualMargin is text, so any arithmetic on it needs parsing first.
         */
        private String annualMargin;
        private int authenticate;
        private Object bankName;
        private Object bankUser;
        private Object brief;
        private Object businessModel;
        private int category1;
        /**
         * createTime is a raw long; this class does no date conversion, so formatting belongs to
         * callers.
         */
        private long createTime;
        private Object department;
        private String email;
        /**
         * expireDate is also a raw long, which only callers compare or format.
         */
        private long expireDate;
        private Object failureReason;
        private Object fax;
        private int individualMerchant;
        /**
         * isInvoice is a String, not a boolean, so checks on it are text comparisons.
         */
        private String isInvoice;
        private String legalCardNegative;
        private String legalCardPositive;
        private String legalMobile;
        private String legalPerson;
        private String legalPersonCardId;
        private String licenseImage;
        private Object licenseNumber;
        /**
         * licenseType is an int code, and this class defines no meaning for its values.
         */
        private int licenseType;
        private Object linkAddress;
        private Object linkmanEmail;
        private Object linkmanMobile;
        private String linkmanName;
        private String linkmanQq;
        private String logoPic;
        private String mainProducts;
        private Object membershipId;
        private Object mobile;
        private String name;
        private String nickName;
        private String orgNumber;
        private Object password;
        private Object payAnnualFeeTime;
        private Object position;
        private int probation;
        private Object processingServices;
        private Object province;
        private Object purchase;
        /**
         * registerTime is a raw long like createTime.
         */
        private long registerTime;
        private Object sellerCredit;
        /**
         * sellerFans is an int count and is 0 if never set.
         */
        private int sellerFans;
        private Object sellerStar;
        /**
         * status is free text here, and no allowed values are enforced.
         */
        private String status;
        private Object taxNumber;
        private Object telephone;
        private Object updateAdminReason;
        private Object website;
        private Object zipCode;

        /**
         * Getters return the stored reference directly.
         */
        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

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

        /**
         * Returns Object; see the note on adminCardId about casting.
         */
        public Object getAdminCardId() {
            return adminCardId;
        }

        public void setAdminCardId(Object adminCardId) {
            this.adminCardId = adminCardId;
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

        public Object getAdminEmail() {
            return adminEmail;
        }

        public void setAdminEmail(Object adminEmail) {
            this.adminEmail = adminEmail;
        }

        public String getAdminMobile() {
            return adminMobile;
        }

        public void setAdminMobile(String adminMobile) {
            this.adminMobile = adminMobile;
        }

        public Object getAdminSex() {
            return adminSex;
        }

        public void setAdminSex(Object adminSex) {
            this.adminSex = adminSex;
        }

        public Object getAdminVisible() {
            return adminVisible;
        }

        public void setAdminVisible(Object adminVisible) {
            this.adminVisible = adminVisible;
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

        public Object getBusinessModel() {
            return businessModel;
        }

        public void setBusinessModel(Object businessModel) {
            this.businessModel = businessModel;
        }

        public int getCategory1() {
            return category1;
        }

        public void setCategory1(int category1) {
            this.category1 = category1;
        }

        /**
         * Returns the stored long unchanged.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getDepartment() {
            return department;
        }

        public void setDepartment(Object department) {
            this.department = department;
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

        public Object getFax() {
            return fax;
        }

        public void setFax(Object fax) {
            this.fax = fax;
        }

        public int getIndividualMerchant() {
            return individualMerchant;
        }

        public void setIndividualMerchant(int individualMerchant) {
            this.individualMerchant = individualMerchant;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(String isInvoice) {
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

        public Object getLinkAddress() {
            return linkAddress;
        }

        public void setLinkAddress(Object linkAddress) {
            this.linkAddress = linkAddress;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getOrgNumber() {
            return orgNumber;
        }

        public void setOrgNumber(String orgNumber) {
            this.orgNumber = orgNumber;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getPayAnnualFeeTime() {
            return payAnnualFeeTime;
        }

        public void setPayAnnualFeeTime(Object payAnnualFeeTime) {
            this.payAnnualFeeTime = payAnnualFeeTime;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
        }

        public int getProbation() {
            return probation;
        }

        public void setProbation(int probation) {
            this.probation = probation;
        }

        public Object getProcessingServices() {
            return processingServices;
        }

        public void setProcessingServices(Object processingServices) {
            this.processingServices = processingServices;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getPurchase() {
            return purchase;
        }

        public void setPurchase(Object purchase) {
            this.purchase = purchase;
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

        public int getSellerFans() {
            return sellerFans;
        }

        public void setSellerFans(int sellerFans) {
            this.sellerFans = sellerFans;
        }

        public Object getSellerStar() {
            return sellerStar;
        }

        public void setSellerStar(Object sellerStar) {
            this.sellerStar = sellerStar;
        }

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

        public Object getTelephone() {
            return telephone;
        }

        public void setTelephone(Object telephone) {
            this.telephone = telephone;
        }

        public Object getUpdateAdminReason() {
            return updateAdminReason;
        }

        public void setUpdateAdminReason(Object updateAdminReason) {
            this.updateAdminReason = updateAdminReason;
        }

        public Object getWebsite() {
            return website;
        }

        public void setWebsite(Object website) {
            this.website = website;
        }

        public Object getZipCode() {
            // Like the other Object getters, returns whatever setZipCode last stored, or null.
            return zipCode;
        }

        public void setZipCode(Object zipCode) {
            // Stores the argument as is, null included.
            this.zipCode = zipCode;
        }
    }
}
