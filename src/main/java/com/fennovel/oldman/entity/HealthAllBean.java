/*
 * Holds a complete health record as plain data: the top-level object links one archive, one
 * health-info block and one past-history block to lists of allergies, family histories and
 * medicines, and the static nested classes carry the fields of each part. Every type only stores
 * values in private fields behind getter and setter pairs, with no validation, copying or
 * cross-field logic, so a getter returns exactly what was last set. Unset references read as null
 * and unset ints and doubles as 0, which callers can't tell apart from a real zero.
 */
package com.fennovel.oldman.entity;

import java.util.List;

/**
 * Any of the six parts may be null if never set, so callers walking into a nested field need a
 * null check at each level.
 */
public class HealthAllBean {

    private ArchiveBean archive;
    private HealthInfoBean healthInfo;
    private PastHistoriesBean pastHistories;
    /**
     * The list setters store the caller's list itself and the getters return it, so changes made
     * through either reference show up in this object.
     */
    private List<AllergyHistoriesBean> allergyHistories;
    private List<FamilyHistoriesBean> familyHistories;
    private List<MedicinesBean> medicines;

    /**
     * Returns the stored object itself, so a caller editing it changes this record.
     */
    public ArchiveBean getArchive() {
        return archive;
    }

    public void setArchive(ArchiveBean archive) {
        this.archive = archive;
    }

    public HealthInfoBean getHealthInfo() {
        return healthInfo;
    }

    public void setHealthInfo(HealthInfoBean healthInfo) {
        this.healthInfo = healthInfo;
    }

    public PastHistoriesBean getPastHistories() {
        return pastHistories;
    }

    public void setPastHistories(PastHistoriesBean pastHistories) {
        this.pastHistories = pastHistories;
    }

    public List<AllergyHistoriesBean> getAllergyHistories() {
        return allergyHistories;
    }

    public void setAllergyHistories(List<AllergyHistoriesBean> allergyHistories) {
        this.allergyHistories = allergyHistories;
    }

    public List<FamilyHistoriesBean> getFamilyHistories() {
        return familyHistories;
    }

    public void setFamilyHistories(List<FamilyHistoriesBean> familyHistories) {
        this.familyHistories = familyHistories;
    }

    public List<MedicinesBean> getMedicines() {
        return medicines;
    }

    public void setMedicines(List<MedicinesBean> medicines) {
        this.medicines = medicines;
    }

    /**
     * Int codes such as sex, culture and credentialsType default to 0, so an absent value reads
     * the same as code 0.
     */
    public static class ArchiveBean {

        /**
         * age is an int kept alongside the String birthdate; nothing derives one from the other,
         * so the two may disagree.
         */
        private int age;
        private String area;
        private String birthdate;
        private String institution;
        private String credentialsNo;
        private int credentialsType;
        private int culture;
        private int economyInfo;
        private String ethnicity;
        /**
         * gmtStart and gmtEnd are Strings with no check that the start comes before the end.
         */
        private String gmtEnd;
        private String gmtStart;
        /**
         * height is a String, so any numeric use needs parsing and must handle null or non-numeric
         * text.
         */
        private String height;
        /**
         * Held as a String, so compare ids with equals rather than ==.
         */
        private String id;
        private String imageUrl;
        private int liveInfo;
        private String phone;
        /**
         * serviceStatus is an int code with no range check; any value set is kept.
         */
        private int serviceStatus;
        private int sex;
        private String username;
        /**
         * Null until set; an empty list and a missing list are distinct states the bean does not
         * unify.
         */
        private List<LinkmanBean> linkman;

        /**
         * Accessors may sit above their fields; Java resolves instance fields wherever they are
         * declared in the class, so the scattered order changes nothing.
         */
        public String getRegisterArea() {
            return registerArea;
        }

        public void setRegisterArea(String registerArea) {
            this.registerArea = registerArea;
        }

        public String getFamilyArea() {
            return familyArea;
        }

        public void setFamilyArea(String familyArea) {
            this.familyArea = familyArea;
        }

        /**
         * Region fields come in register and family sets (area, province, city, address); nothing
         * keeps the pieces of one set consistent with each other.
         */
        private String registerArea;
        private String familyArea;

        public String getChronicIllContent() {
            return chronicIllContent;
        }

        public void setChronicIllContent(String chronicIllContent) {
            this.chronicIllContent = chronicIllContent;
        }

        /**
         * Free-text companion to the chronicIll code list; the two are set independently and may
         * disagree.
         */
        private String chronicIllContent;

        public String getFamilyProvince() {
            return familyProvince;
        }

        public void setFamilyProvince(String familyProvince) {
            this.familyProvince = familyProvince;
        }

        public String getFamilyCity() {
            return familyCity;
        }

        public void setFamilyCity(String familyCity) {
            this.familyCity = familyCity;
        }

        private String familyProvince;
        private String familyCity;

        /**
         * 社保号
         */
        private String socialSecurityNo;
        private String familyAddress;
        /**
         * 户籍地址
         */
        private String registerAddress;
        /**
         * Held as an int while socialSecurityNo is a String; the two are independent and an unset
         * flag reads 0.
         */
        private int socialSecurity;
        /**
         * Boxed Integer elements, so the list can hold null entries that fail when unboxed to int.
         */
        private List<Integer> chronicIll;

        public String getRegisterCity() {
            return registerCity;
        }

        public void setRegisterCity(String registerCity) {
            this.registerCity = registerCity;
        }

        public String getRegisterProvince() {
            return registerProvince;
        }

        public void setRegisterProvince(String registerProvince) {
            this.registerProvince = registerProvince;
        }

        private String registerCity;
        private String registerProvince;

        public String getSocialSecurityNo() {
            return socialSecurityNo;
        }

        public void setSocialSecurityNo(String socialSecurityNo) {
            this.socialSecurityNo = socialSecurityNo;
        }

        public int getSocialSecurity() {
            return socialSecurity;
        }

        public void setSocialSecurity(int socialSecurity) {
            this.socialSecurity = socialSecurity;
        }

        public List<Integer> getChronicIll() {
            return chronicIll;
        }

        public void setChronicIll(List<Integer> chronicIll) {
            this.chronicIll = chronicIll;
        }

        /**
         * 残障情况
         */
        private int disabilities;
        /**
         * Like disabilities, an int code with no range check.
         */
        private int loseAction;

        public int getDisabilities() {
            return disabilities;
        }

        public void setDisabilities(int disabilities) {
            this.disabilities = disabilities;
        }

        public int getLoseAction() {
            return loseAction;
        }

        public void setLoseAction(int loseAction) {
            this.loseAction = loseAction;
        }

        public String getFamilyAddress() {
            return familyAddress;
        }

        public void setFamilyAddress(String familyAddress) {
            this.familyAddress = familyAddress;
        }

        public String getRegisterAddress() {
            return registerAddress;
        }

        public void setRegisterAddress(String registerAddress) {
            this.registerAddress = registerAddress;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public String getInstitution() {
            return institution;
        }

        public void setInstitution(String institution) {
            this.institution = institution;
        }

        public String getCredentialsNo() {
            return credentialsNo;
        }

        public void setCredentialsNo(String credentialsNo) {
            this.credentialsNo = credentialsNo;
        }

        public int getCredentialsType() {
            return credentialsType;
        }

        public void setCredentialsType(int credentialsType) {
            this.credentialsType = credentialsType;
        }

        public int getCulture() {
            return culture;
        }

        public void setCulture(int culture) {
            this.culture = culture;
        }

        public int getEconomyInfo() {
            return economyInfo;
        }

        public void setEconomyInfo(int economyInfo) {
            this.economyInfo = economyInfo;
        }

        public String getEthnicity() {
            return ethnicity;
        }

        public void setEthnicity(String ethnicity) {
            this.ethnicity = ethnicity;
        }

        public String getGmtEnd() {
            return gmtEnd;
        }

        public void setGmtEnd(String gmtEnd) {
            this.gmtEnd = gmtEnd;
        }

        public String getGmtStart() {
            return gmtStart;
        }

        public void setGmtStart(String gmtStart) {
            this.gmtStart = gmtStart;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getLiveInfo() {
            return liveInfo;
        }

        public void setLiveInfo(int liveInfo) {
            this.liveInfo = liveInfo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceStatus(int serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Returns the stored list reference, possibly null.
         */
        public List<LinkmanBean> getLinkman() {
            return linkman;
        }

        public void setLinkman(List<LinkmanBean> linkman) {
            this.linkman = linkman;
        }

        /**
         * One contact entry; guardianRelation is free text and sex an int code, whereas
         * HealthArchiveData holds sex as a String.
         */
        public static class LinkmanBean {

            private String name;
            private String phone;
            private int sex;
            private String guardianRelation;

            public String getGuardianRelation() {
                return guardianRelation;
            }

            public void setGuardianRelation(String guardianRelation) {
                this.guardianRelation = guardianRelation;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }
        }
    }

    /**
     * Drinking and smoking details: amounts are doubles, start fields Strings, end fields ints and
     * the two status flags boxed Booleans.
     */
    public static class HealthInfoBean {
        /**
         * drink : 0
         * drinkType : 白酒
         * smoke : 0
         */

        private double drink;
        private String drinkType;
        private String drinkOneDay;

        public String getSmokeOneDay() {
            return smokeOneDay;
        }

        public void setSmokeOneDay(String smokeOneDay) {
            this.smokeOneDay = smokeOneDay;
        }

        private String smokeOneDay;

        /**
         * The getter returns int but the setter takes Integer, which is auto-unboxed into the int
         * field, so setEndDrink(null) throws NullPointerException.
         */
        public int getEndDrink() {
            return endDrink;
        }

        public void setEndDrink(Integer endDrink) {
            this.endDrink = endDrink;
        }

        public String getDrinkOneDay() {
            return drinkOneDay;
        }

        public void setDrinkOneDay(String drinkOneDay) {
            this.drinkOneDay = drinkOneDay;
        }

        private int endDrink;
        private int endSmoke;
        /**
         * Boxed so they can be null when unknown; a null here unboxed in a test such as if
         * (getAbstinence()) throws NullPointerException.
         */
        private Boolean abstinence;
        private Boolean quitSmoking;
        /**
         * Like drink, a double that reads 0.0 when never set.
         */
        private double smoke;

        public Boolean getQuitSmoking() {
            return quitSmoking;
        }

        public void setQuitSmoking(Boolean quitSmoking) {
            this.quitSmoking = quitSmoking;
        }

        public Boolean getAbstinence() {
            return abstinence;
        }

        public void setAbstinence(Boolean abstinence) {
            this.abstinence = abstinence;
        }

        public double getDrink() {
            return drink;
        }

        public void setDrink(double drink) {
            this.drink = drink;
        }

        public String getDrinkType() {
            return drinkType;
        }

        public void setDrinkType(String drinkType) {
            this.drinkType = drinkType;
        }

        /**
         * Returns Integer by boxing the int field, so the result is never null; when endSmoke was
         * never set it is 0.
         */
        public Integer getEndSmoke() {
            return endSmoke;
        }

        public void setEndSmoke(int endSmoke) {
            this.endSmoke = endSmoke;
        }

        public double getSmoke() {
            return smoke;
        }

        public void setSmoke(double smoke) {
            this.smoke = smoke;
        }

        public String getStartDrink() {
            return startDrink;
        }

        public void setStartDrink(String startDrink) {
            this.startDrink = startDrink;
        }

        /**
         * startDrink and startSmoke are Strings while endDrink and endSmoke are ints, so code
         * comparing a start with an end must convert one side.
         */
        private String startDrink;

        public String getStartSmoke() {
            return startSmoke;
        }

        public void setStartSmoke(String startSmoke) {

            this.startSmoke = startSmoke;
        }

        private String startSmoke;
    }

    /**
     * Groups the four history lists; each may be null independently of the others.
     */
    public static class PastHistoriesBean {
        private List<IllnessHistoriesBean> illnessHistories;
        private List<InjuryHistoriesBean> injuryHistories;
        private List<OperationHistoriesBean> operationHistories;
        private List<TransfusionHistoriesBean> transfusionHistories;

        public List<IllnessHistoriesBean> getIllnessHistories() {
            return illnessHistories;
        }

        public void setIllnessHistories(List<IllnessHistoriesBean> illnessHistories) {
            this.illnessHistories = illnessHistories;
        }

        public List<InjuryHistoriesBean> getInjuryHistories() {
            return injuryHistories;
        }

        public void setInjuryHistories(List<InjuryHistoriesBean> injuryHistories) {
            this.injuryHistories = injuryHistories;
        }

        public List<OperationHistoriesBean> getOperationHistories() {
            return operationHistories;
        }

        public void setOperationHistories(List<OperationHistoriesBean> operationHistories) {
            this.operationHistories = operationHistories;
        }

        public List<TransfusionHistoriesBean> getTransfusionHistories() {
            return transfusionHistories;
        }

        public void setTransfusionHistories(List<TransfusionHistoriesBean> transfusionHistories) {
            this.transfusionHistories = transfusionHistories;
        }

        /**
         * Only this history type carries an index; the injury type otherwise shares the same date,
         * hospital and name fields.
         */
        public static class IllnessHistoriesBean {
            /**
             * gmtDiagnose : 1578133574000
             * hospital : 就诊机构1
             * name : 疾病1
             */
            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            /**
             * Defaults to 0, so entries never given an index all share 0.
             */
            private int index;
            /**
             * Stored as a String even though the sample above is numeric; convert before sorting
             * by date, since string order differs from numeric order when values differ in length.
             */
            private String gmtDiagnose;
            private String hospital;
            private String name;

            public String getGmtDiagnose() {
                return gmtDiagnose;
            }

            public void setGmtDiagnose(String gmtDiagnose) {
                this.gmtDiagnose = gmtDiagnose;
            }

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Same fields as IllnessHistoriesBean minus index, but a separate type, so a list of one
         * can't be assigned to a list of the other.
         */
        public static class InjuryHistoriesBean {
            /**
             * gmtDiagnose : 1578133574000
             * hospital : 就诊机构1
             * name : 外伤1
             */

            private String gmtDiagnose;
            private String hospital;
            private String name;

            public String getGmtDiagnose() {
                return gmtDiagnose;
            }

            public void setGmtDiagnose(String gmtDiagnose) {
                this.gmtDiagnose = gmtDiagnose;
            }

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * The date field here is gmtOperation rather than gmtDiagnose, so shared code must read
         * each type through its own getter.
         */
        public static class OperationHistoriesBean {
            /**
             * gmtOperation : 1578133574000
             * hospital : 手术机构1
             * name : 手术名称1
             */

            private String gmtOperation;
            private String hospital;
            private String name;

            public String getGmtOperation() {
                return gmtOperation;
            }

            public void setGmtOperation(String gmtOperation) {
                this.gmtOperation = gmtOperation;
            }

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class TransfusionHistoriesBean {
            /**
             * mgtTransfusion : 1578133574000
             * reason : 输血原因
             * transfusion : 成分名称
             */

            private String mgtTransfusion;
            private String reason;
            private String transfusion;

            public String getMgtTransfusion() {
                return mgtTransfusion;
            }

            public void setMgtTransfusion(String mgtTransfusion) {
                this.mgtTransfusion = mgtTransfusion;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getTransfusion() {
                return transfusion;
            }

            public void setTransfusion(String transfusion) {
                this.transfusion = transfusion;
            }
        }
    }

    /**
     * Holds a single allergen string; the outer class keeps these in a list, one entry per
     * allergen.
     */
    public static class AllergyHistoriesBean {
        /**
         * anaphylactogen : 过敏源1
         */

        private String anaphylactogen;

        public String getAnaphylactogen() {
            return anaphylactogen;
        }

        public void setAnaphylactogen(String anaphylactogen) {
            this.anaphylactogen = anaphylactogen;
        }
    }

    /**
     * Both guardianRelation and name are free text; no fixed set of values is enforced.
     */
    public static class FamilyHistoriesBean {
        /**
         * guardianRelation : 子女
         * name : 疾病名称1
         */

        private String guardianRelation;
        private String name;

        public String getGuardianRelation() {
            return guardianRelation;
        }

        public void setGuardianRelation(String guardianRelation) {
            this.guardianRelation = guardianRelation;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Medication entry; gmtStart and gmtEnd are Strings with no check that the start precedes the
     * end.
     */
    public static class MedicinesBean {
        /**
         * function : 治疗作用
         * gmtEnd : 6541231
         * gmtStart : 123123123
         * name : 药品名称
         * treatment : 用法用量
         */

        private String function;
        /**
         * Like the other date fields this is text, so converting and comparing the two dates is up
         * to the caller.
         */
        private String gmtEnd;
        private String gmtStart;
        private String name;
        private String treatment;

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public String getGmtEnd() {
            return gmtEnd;
        }

        public void setGmtEnd(String gmtEnd) {
            this.gmtEnd = gmtEnd;
        }

        public String getGmtStart() {
            return gmtStart;
        }

        public void setGmtStart(String gmtStart) {
            this.gmtStart = gmtStart;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTreatment() {
            return treatment;
        }

        public void setTreatment(String treatment) {
            this.treatment = treatment;
        }
    }
}
