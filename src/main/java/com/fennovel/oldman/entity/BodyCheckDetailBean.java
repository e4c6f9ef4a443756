/*
 * Holds one record as a tree of mutable holders: an outer object with text fields, a list of
 * integer codes and references to six static nested holders, which store doubles, one float,
 * strings and lists. Every field is private and is read and written through a matching get/set
 * pair. No method computes, converts, validates or copies anything, so a later read returns
 * exactly what was stored. Callers fill each holder through its setters after the implicit
 * no-argument constructor and attach it to the outer object, which reads null for any holder never
 * attached.
 */
package com.fennovel.oldman.entity;

import java.util.List;

/**
 * No constructor, equals, hashCode or toString is declared, so Java's defaults apply. The public
 * no-argument constructor leaves every field at its default. Equality is identity-based, so two
 * records holding the same values are not equal under equals. The class adds no synchronization,
 * so a value written on one thread is only guaranteed visible on another if the callers
 * synchronize between them.
 */
public class BodyCheckDetailBean {

    /**
     * Each of the six nested-holder references starts as null and changes only through its setter.
     * A chained read such as getPhysical().getSkin() on a record whose physical holder was never
     * set throws NullPointerException.
     */
    private AccessoryExamineBean accessoryExamine;
    private BasicInformationBean basicInformation;
    /**
     * doctor, examineTime, hospital, id and symptomOther are plain strings stored exactly as
     * given. Each is null until set, with no trimming, format check or parsing, so an empty string
     * and null stay two different states that a caller must both handle.
     */
    private String doctor;
    /**
     * The time is kept as text rather than a date type, so any format the caller supplies is
     * accepted. Comparing two records' times with String methods compares characters, not
     * instants.
     */
    private String examineTime;
    private HealthEvaluationBean healthEvaluation;
    private HealthProblemBean healthProblem;
    private String hospital;
    private String id;
    private PhysicalBean physical;
    /**
     * symptomOther is kept apart from the symptom code list, and setting one never changes the
     * other. The class enforces no link between a code in the list and whether this text is
     * filled.
     */
    private String symptomOther;
    private VisceraFeatureBean visceraFeature;
    /**
     * Integer codes are held as boxed values, so the list may contain duplicates and null
     * elements. Unboxing a null element into an int throws NullPointerException, and the list
     * itself is null until setSymptom is called.
     */
    private List<Integer> symptom;

    /**
     * Returns the stored holder itself, not a copy. Calling a setter on the returned object
     * changes this record directly, with no further setAccessoryExamine call.
     */
    public AccessoryExamineBean getAccessoryExamine() {
        return accessoryExamine;
    }

    /**
     * Replaces the reference only and leaves the previous holder object untouched. Passing null
     * detaches the section, so later getters return null.
     */
    public void setAccessoryExamine(AccessoryExamineBean accessoryExamine) {
        this.accessoryExamine = accessoryExamine;
    }

    /**
     * Returns null until setBasicInformation has been called, so callers reading nested values
     * must check for null first.
     */
    public BasicInformationBean getBasicInformation() {
        return basicInformation;
    }

    public void setBasicInformation(BasicInformationBean basicInformation) {
        this.basicInformation = basicInformation;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public HealthEvaluationBean getHealthEvaluation() {
        return healthEvaluation;
    }

    /**
     * Attaching a holder does not copy it. If the same HealthEvaluationBean is attached to two
     * records, it is shared: a change made through either record's getter shows in both.
     */
    public void setHealthEvaluation(HealthEvaluationBean healthEvaluation) {
        this.healthEvaluation = healthEvaluation;
    }

    public HealthProblemBean getHealthProblem() {
        return healthProblem;
    }

    public void setHealthProblem(HealthProblemBean healthProblem) {
        this.healthProblem = healthProblem;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    /**
     * The identifier is never generated here. It stays null on a freshly constructed record until
     * a caller sets it, and it plays no part in equals or hashCode.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PhysicalBean getPhysical() {
        return physical;
    }

    public void setPhysical(PhysicalBean physical) {
        this.physical = physical;
    }

    public String getSymptomOther() {
        return symptomOther;
    }

    public void setSymptomOther(String symptomOther) {
        this.symptomOther = symptomOther;
    }

    public VisceraFeatureBean getVisceraFeature() {
        return visceraFeature;
    }

    public void setVisceraFeature(VisceraFeatureBean visceraFeature) {
        this.visceraFeature = visceraFeature;
    }

    /**
     * Returns the same list instance that was last passed to setSymptom, so adding to or clearing
     * the returned list changes this record's symptoms in place.
     */
    public List<Integer> getSymptom() {
        return symptom;
    }

    /**
     * Stores the caller's list by reference with no defensive copy, so later changes to that list
     * show up here. Passing null makes getSymptom return null. Example: after setSymptom(codes)
     * and then codes.add(3), getSymptom() also contains 3.
     */
    public void setSymptom(List<Integer> symptom) {
        this.symptom = symptom;
    }

    /**
     * Holds numeric results as doubles alongside several text fields. Because the class is static,
     * new BodyCheckDetailBean.AccessoryExamineBean() works without an outer instance, and the
     * result is then attached with setAccessoryExamine. Every double starts at 0.0, so a value
     * never set cannot be told apart from one explicitly set to 0.0.
     */
    public static class AccessoryExamineBean {

        /**
         * None of the double setters checks its range: negative values, NaN and infinities are
         * stored and returned unchanged. Any range or unit rule has to be enforced by callers.
         */
        private double alt;
        private double ast;
        private String bloodRoutineOther;
        private double bloodSugar;
        /**
         * Five doubles have a companion String with an Input suffix: cervicalSmear,
         * electrocardiogram, rays, ultrasonic and ultrasonicOther. The class keeps each pair
         * independent, so setting the number leaves the text as it was, and vice versa.
         */
        private double cervicalSmear;
        private String cervicalSmearInput;
        private double cholesterol;
        private double cr;
        private double dbil;
        private double electrocardiogram;
        private String electrocardiogramInput;
        private double excrement;
        private double haemproteins;
        /**
         * hematuria is a String while the neighbouring urine fields are doubles, so it starts at
         * null rather than 0.0 and takes text, not a number.
         */
        private String hematuria;
        private double hemoglobin;
        private double hepatitisB;
        /**
         * cholesterol, highCholesterol and lowCholesterol are three separate fields. Nothing here
         * derives one from the others or checks that they agree.
         */
        private double highCholesterol;
        private double leucocyte;
        private double lowCholesterol;
        /**
         * other, bloodRoutineOther and urineOther are free text with no numeric partner, and each
         * starts as null.
         */
        private String other;
        private double platelet;
        private double rays;
        private String raysInput;
        private double serumPotassium;
        private double serumSodium;
        private double sugarHaemproteins;
        private double tbil;
        private double tg;
        private double ultrasonic;
        private String ultrasonicInput;
        private double ultrasonicOther;
        private String ultrasonicOtherInput;
        private double urea;
        private double urineAcetone;
        private double urineHaemproteins;
        private String urineOther;
        private double urineSugar;
        private double urokinase;

        /**
         * Each accessor in this holder reads or writes only its own field. No setter alters
         * another field, so the order in which setters are called does not matter.
         */
        public double getAlt() {
            return alt;
        }

        public void setAlt(double alt) {
            this.alt = alt;
        }

        public double getAst() {
            return ast;
        }

        public void setAst(double ast) {
            this.ast = ast;
        }

        public String getBloodRoutineOther() {
            return bloodRoutineOther;
        }

        public void setBloodRoutineOther(String bloodRoutineOther) {
            this.bloodRoutineOther = bloodRoutineOther;
        }

        public double getCervicalSmear() {
            return cervicalSmear;
        }

        public void setCervicalSmear(double cervicalSmear) {
            this.cervicalSmear = cervicalSmear;
        }

        public String getCervicalSmearInput() {
            return cervicalSmearInput;
        }

        public void setCervicalSmearInput(String cervicalSmearInput) {
            this.cervicalSmearInput = cervicalSmearInput;
        }

        public double getCholesterol() {
            return cholesterol;
        }

        public void setCholesterol(double cholesterol) {
            this.cholesterol = cholesterol;
        }

        public double getCr() {
            return cr;
        }

        public void setCr(double cr) {
            this.cr = cr;
        }

        public double getDbil() {
            return dbil;
        }

        public void setDbil(double dbil) {
            this.dbil = dbil;
        }

        public double getElectrocardiogram() {
            return electrocardiogram;
        }

        public void setElectrocardiogram(double electrocardiogram) {
            this.electrocardiogram = electrocardiogram;
        }

        public String getElectrocardiogramInput() {
            return electrocardiogramInput;
        }

        public void setElectrocardiogramInput(String electrocardiogramInput) {
            this.electrocardiogramInput = electrocardiogramInput;
        }

        public double getExcrement() {
            return excrement;
        }

        public void setExcrement(double excrement) {
            this.excrement = excrement;
        }

        public double getHaemproteins() {
            return haemproteins;
        }

        public void setHaemproteins(double haemproteins) {
            this.haemproteins = haemproteins;
        }

        public String getHematuria() {
            return hematuria;
        }

        public void setHematuria(String hematuria) {
            this.hematuria = hematuria;
        }

        public double getHemoglobin() {
            return hemoglobin;
        }

        public void setHemoglobin(double hemoglobin) {
            this.hemoglobin = hemoglobin;
        }

        public double getHepatitisB() {
            return hepatitisB;
        }

        public void setHepatitisB(double hepatitisB) {
            this.hepatitisB = hepatitisB;
        }

        public double getHighCholesterol() {
            return highCholesterol;
        }

        public void setHighCholesterol(double highCholesterol) {
            this.highCholesterol = highCholesterol;
        }

        public double getLeucocyte() {
            return leucocyte;
        }

        public void setLeucocyte(double leucocyte) {
            this.leucocyte = leucocyte;
        }

        public double getLowCholesterol() {
            return lowCholesterol;
        }

        public void setLowCholesterol(double lowCholesterol) {
            this.lowCholesterol = lowCholesterol;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public double getPlatelet() {
            return platelet;
        }

        public void setPlatelet(double platelet) {
            this.platelet = platelet;
        }

        public double getRays() {
            return rays;
        }

        public void setRays(double rays) {
            this.rays = rays;
        }

        public String getRaysInput() {
            return raysInput;
        }

        public void setRaysInput(String raysInput) {
            this.raysInput = raysInput;
        }

        public double getSerumPotassium() {
            return serumPotassium;
        }

        public void setSerumPotassium(double serumPotassium) {
            this.serumPotassium = serumPotassium;
        }

        public double getSerumSodium() {
            return serumSodium;
        }

        public void setSerumSodium(double serumSodium) {
            this.serumSodium = serumSodium;
        }

        public double getSugarHaemproteins() {
            return sugarHaemproteins;
        }

        public void setSugarHaemproteins(double sugarHaemproteins) {
            this.sugarHaemproteins = sugarHaemproteins;
        }

        public double getTbil() {
            return tbil;
        }

        public void setTbil(double tbil) {
            this.tbil = tbil;
        }

        public double getTg() {
            return tg;
        }

        public void setTg(double tg) {
            this.tg = tg;
        }

        public double getUltrasonic() {
            return ultrasonic;
        }

        public void setUltrasonic(double ultrasonic) {
            this.ultrasonic = ultrasonic;
        }

        public String getUltrasonicInput() {
            return ultrasonicInput;
        }

        public void setUltrasonicInput(String ultrasonicInput) {
            this.ultrasonicInput = ultrasonicInput;
        }

        public double getUltrasonicOther() {
            return ultrasonicOther;
        }

        public void setUltrasonicOther(double ultrasonicOther) {
            this.ultrasonicOther = ultrasonicOther;
        }

        public String getUltrasonicOtherInput() {
            return ultrasonicOtherInput;
        }

        public void setUltrasonicOtherInput(String ultrasonicOtherInput) {
            this.ultrasonicOtherInput = ultrasonicOtherInput;
        }

        public double getUrea() {
            return urea;
        }

        public void setUrea(double urea) {
            this.urea = urea;
        }

        public double getUrineAcetone() {
            return urineAcetone;
        }

        public void setUrineAcetone(double urineAcetone) {
            this.urineAcetone = urineAcetone;
        }

        public double getUrineHaemproteins() {
            return urineHaemproteins;
        }

        public void setUrineHaemproteins(double urineHaemproteins) {
            this.urineHaemproteins = urineHaemproteins;
        }

        public String getUrineOther() {
            return urineOther;
        }

        public void setUrineOther(String urineOther) {
            this.urineOther = urineOther;
        }

        public double getUrineSugar() {
            return urineSugar;
        }

        public void setUrineSugar(double urineSugar) {
            this.urineSugar = urineSugar;
        }

        public double getUrokinase() {
            return urokinase;
        }

        public void setUrokinase(double urokinase) {
            this.urokinase = urokinase;
        }

        /**
         * bloodSugar's accessors sit after urokinase rather than beside the field, which does not
         * change behaviour. Under JavaBeans naming this pair still forms the property bloodSugar.
         */
        public double getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(double bloodSugar) {
            this.bloodSugar = bloodSugar;
        }
    }

    /**
     * Holds measured values and scores as doubles, plus two text grades. Like the other holders it
     * is static, so it can be constructed on its own and attached with setBasicInformation.
     */
    public static class BasicInformationBean {

        /**
         * bmi is stored, not computed, so setting height and weight leaves it unchanged. Example:
         * after setHeight(170) and setWeight(60) on a new holder, getBmi() still returns 0.0 until
         * setBmi is called with a value the caller worked out.
         */
        private double bmi;
        private double breathe;
        private double cognitive;
        /**
         * diastolicPressure and systolicPressure are independent fields with no ordering check.
         * For example, setSystolicPressure(80) together with setDiastolicPressure(120) is stored
         * exactly as given.
         */
        private double diastolicPressure;
        /**
         * dumpsGrade and intelligenceState are Strings, while cognitive, feelingState, healthState
         * and qualityOfLife are doubles. The first two start as null and the others as 0.0.
         */
        private String dumpsGrade;
        private double feelingState;
        private double healthState;
        /**
         * No unit is recorded or converted for height, weight, kummerBund or temperature; the
         * number read back is the number written.
         */
        private double height;
        private String intelligenceState;
        private double kummerBund;
        /**
         * pulse here and heartRate in PhysicalBean live in different holders, and nothing keeps
         * them in step.
         */
        private double pulse;
        private double qualityOfLife;
        private double systolicPressure;
        private double temperature;
        private double weight;

        public double getBmi() {
            return bmi;
        }

        /**
         * setBmi is the only way bmi changes. Callers that update height or weight must also
         * update bmi themselves if the stored value should follow.
         */
        public void setBmi(double bmi) {
            this.bmi = bmi;
        }

        public double getBreathe() {
            return breathe;
        }

        public void setBreathe(double breathe) {
            this.breathe = breathe;
        }

        public double getCognitive() {
            return cognitive;
        }

        public void setCognitive(double cognitive) {
            this.cognitive = cognitive;
        }

        public double getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(double diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public String getDumpsGrade() {
            return dumpsGrade;
        }

        public void setDumpsGrade(String dumpsGrade) {
            this.dumpsGrade = dumpsGrade;
        }

        public double getFeelingState() {
            return feelingState;
        }

        public void setFeelingState(double feelingState) {
            this.feelingState = feelingState;
        }

        public double getHealthState() {
            return healthState;
        }

        public void setHealthState(double healthState) {
            this.healthState = healthState;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public String getIntelligenceState() {
            return intelligenceState;
        }

        public void setIntelligenceState(String intelligenceState) {
            this.intelligenceState = intelligenceState;
        }

        public double getKummerBund() {
            return kummerBund;
        }

        public void setKummerBund(double kummerBund) {
            this.kummerBund = kummerBund;
        }

        public double getPulse() {
            return pulse;
        }

        public void setPulse(double pulse) {
            this.pulse = pulse;
        }

        public double getQualityOfLife() {
            return qualityOfLife;
        }

        public void setQualityOfLife(double qualityOfLife) {
            this.qualityOfLife = qualityOfLife;
        }

        public double getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(double systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public double getTemperature() {
            return temperature;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }

    /**
     * Mixes three doubles, two Strings and two lists. The lists start as null and are held by
     * reference, like the outer record's symptom list.
     */
    public static class HealthEvaluationBean {

        private double evaluate;
        private double guide;
        private double loseWeight;
        private String other;
        private String vaccination;
        /**
         * evaluateInput holds Strings, so elements may be null or empty text. The holder neither
         * filters nor deduplicates them.
         */
        private List<String> evaluateInput;
        /**
         * riskControl holds boxed Integer codes, and duplicates and null elements are kept as
         * given. Unboxing a null element to int throws NullPointerException.
         */
        private List<Integer> riskControl;

        public double getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(double evaluate) {
            this.evaluate = evaluate;
        }

        public double getGuide() {
            return guide;
        }

        public void setGuide(double guide) {
            this.guide = guide;
        }

        public double getLoseWeight() {
            return loseWeight;
        }

        public void setLoseWeight(double loseWeight) {
            this.loseWeight = loseWeight;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getVaccination() {
            return vaccination;
        }

        public void setVaccination(String vaccination) {
            this.vaccination = vaccination;
        }

        /**
         * Returns the stored list itself, so adding an entry through it changes this holder
         * without another setter call.
         */
        public List<String> getEvaluateInput() {
            return evaluateInput;
        }

        public void setEvaluateInput(List<String> evaluateInput) {
            this.evaluateInput = evaluateInput;
        }

        public List<Integer> getRiskControl() {
            return riskControl;
        }

        /**
         * Stores the caller's list by reference. Passing the same list instance to two holders
         * makes both report the same contents afterwards.
         */
        public void setRiskControl(List<Integer> riskControl) {
            this.riskControl = riskControl;
        }
    }

    /**
     * Holds seven pairs, each a double field followed by a String field with a related name. Every
     * pair is independent: the class neither clears the text when the number changes nor requires
     * text for any number.
     */
    public static class HealthProblemBean {

        private double brainVessel;
        private String brainVesselOther;
        private double heartDisease;
        private String heartDiseaseOther;
        private double kidneyTrouble;
        private String kidneyTroubleOther;
        private double neurologic;
        private String neurologicOther;
        private double oculopathy;
        private String oculopathyOther;
        /**
         * This pair's text field uses the suffix Input where the other six use Other. Reflective
         * tools following JavaBeans naming therefore see the property otherSicknessInput.
         */
        private double otherSickness;
        private String otherSicknessInput;
        private double vascularDisease;
        private String vascularDiseaseOther;

        public double getBrainVessel() {
            return brainVessel;
        }

        public void setBrainVessel(double brainVessel) {
            this.brainVessel = brainVessel;
        }

        public String getBrainVesselOther() {
            return brainVesselOther;
        }

        public void setBrainVesselOther(String brainVesselOther) {
            this.brainVesselOther = brainVesselOther;
        }

        public double getHeartDisease() {
            return heartDisease;
        }

        public void setHeartDisease(double heartDisease) {
            this.heartDisease = heartDisease;
        }

        public String getHeartDiseaseOther() {
            return heartDiseaseOther;
        }

        public void setHeartDiseaseOther(String heartDiseaseOther) {
            this.heartDiseaseOther = heartDiseaseOther;
        }

        public double getKidneyTrouble() {
            return kidneyTrouble;
        }

        public void setKidneyTrouble(double kidneyTrouble) {
            this.kidneyTrouble = kidneyTrouble;
        }

        public String getKidneyTroubleOther() {
            return kidneyTroubleOther;
        }

        public void setKidneyTroubleOther(String kidneyTroubleOther) {
            this.kidneyTroubleOther = kidneyTroubleOther;
        }

        public double getNeurologic() {
            return neurologic;
        }

        public void setNeurologic(double neurologic) {
            this.neurologic = neurologic;
        }

        public String getNeurologicOther() {
            return neurologicOther;
        }

        public void setNeurologicOther(String neurologicOther) {
            this.neurologicOther = neurologicOther;
        }

        public double getOculopathy() {
            return oculopathy;
        }

        public void setOculopathy(double oculopathy) {
            this.oculopathy = oculopathy;
        }

        public String getOculopathyOther() {
            return oculopathyOther;
        }

        public void setOculopathyOther(String oculopathyOther) {
            this.oculopathyOther = oculopathyOther;
        }

        public double getOtherSickness() {
            return otherSickness;
        }

        public void setOtherSickness(double otherSickness) {
            this.otherSickness = otherSickness;
        }

        public String getOtherSicknessInput() {
            return otherSicknessInput;
        }

        public void setOtherSicknessInput(String otherSicknessInput) {
            this.otherSicknessInput = otherSicknessInput;
        }

        public double getVascularDisease() {
            return vascularDisease;
        }

        public void setVascularDisease(double vascularDisease) {
            this.vascularDisease = vascularDisease;
        }

        public String getVascularDiseaseOther() {
            return vascularDiseaseOther;
        }

        public void setVascularDiseaseOther(String vascularDiseaseOther) {
            this.vascularDiseaseOther = vascularDiseaseOther;
        }
    }

    /**
     * Mostly pairs of a double and a String with an Input or Other suffix, plus a few unpaired
     * fields and one float. Every double starts at 0.0, the float at 0.0f and every String at
     * null.
     */
    public static class PhysicalBean {

        /**
         * Text partners here use two suffixes. Input goes with cacophony, cervixUteri, corpus,
         * dullness, eyeGround, hepatomegalia, inclosure, mass, pudendum, sound, splenomegaly,
         * tenderness and vulva. Other goes with anus, galactophore, lymphaden, rale, sclera and
         * skin. Property names follow these suffixes exactly.
         */
        private double anus;
        private String anusOther;
        /**
         * arrhythmia is the only float in the whole structure, so its values pass through float
         * precision. Code that copies fields generically between holders must treat this one as
         * float rather than double.
         */
        private float arrhythmia;
        /**
         * arteryOfFoot, barrelChest, edema and heartRate have no text partner, and neither has
         * arrhythmia.
         */
        private double arteryOfFoot;
        private double barrelChest;
        private double cacophony;
        private String cacophonyInput;
        private double cervixUteri;
        private String cervixUteriInput;
        private double corpus;
        private String corpusInput;
        private double dullness;
        private String dullnessInput;
        private double edema;
        private double eyeGround;
        private String eyeGroundInput;
        private double galactophore;
        private String galactophoreOther;
        /**
         * gynaeOther is text with no numeric field of the same stem, and it changes only through
         * setGynaeOther.
         */
        private String gynaeOther;
        private double heartRate;
        private double hepatomegalia;
        private String hepatomegaliaInput;
        private double inclosure;
        private String inclosureInput;
        private double lymphaden;
        private String lymphadenOther;
        private double mass;
        private String massInput;
        private double pudendum;
        private String pudendumInput;
        private double rale;
        private String raleOther;
        private double sclera;
        private String scleraOther;
        private double skin;
        private String skinOther;
        private double sound;
        private String soundInput;
        private double splenomegaly;
        private String splenomegalyInput;
        private double tenderness;
        private String tendernessInput;
        private double vulva;
        private String vulvaInput;

        public double getAnus() {
            return anus;
        }

        public void setAnus(double anus) {
            this.anus = anus;
        }

        public String getAnusOther() {
            return anusOther;
        }

        public void setAnusOther(String anusOther) {
            this.anusOther = anusOther;
        }

        /**
         * Returns a float. Assigning it to a double widens it exactly but exposes float rounding.
         * Example: after setArrhythmia((float) 0.1), double d = getArrhythmia() gives
         * 0.10000000149011612.
         */
        public float getArrhythmia() {
            return arrhythmia;
        }

        /**
         * Accepts a float, so an int argument widens automatically: setArrhythmia(1) stores 1.0f.
         * A double argument needs an explicit cast, which rounds to the nearest float.
         */
        public void setArrhythmia(float arrhythmia) {
            this.arrhythmia = arrhythmia;
        }

        public double getArteryOfFoot() {
            return arteryOfFoot;
        }

        public void setArteryOfFoot(double arteryOfFoot) {
            this.arteryOfFoot = arteryOfFoot;
        }

        public double getBarrelChest() {
            return barrelChest;
        }

        public void setBarrelChest(double barrelChest) {
            this.barrelChest = barrelChest;
        }

        public double getCacophony() {
            return cacophony;
        }

        public void setCacophony(double cacophony) {
            this.cacophony = cacophony;
        }

        public String getCacophonyInput() {
            return cacophonyInput;
        }

        public void setCacophonyInput(String cacophonyInput) {
            this.cacophonyInput = cacophonyInput;
        }

        public double getCervixUteri() {
            return cervixUteri;
        }

        public void setCervixUteri(double cervixUteri) {
            this.cervixUteri = cervixUteri;
        }

        public String getCervixUteriInput() {
            return cervixUteriInput;
        }

        public void setCervixUteriInput(String cervixUteriInput) {
            this.cervixUteriInput = cervixUteriInput;
        }

        public double getCorpus() {
            return corpus;
        }

        public void setCorpus(double corpus) {
            this.corpus = corpus;
        }

        public String getCorpusInput() {
            return corpusInput;
        }

        public void setCorpusInput(String corpusInput) {
            this.corpusInput = corpusInput;
        }

        public double getDullness() {
            return dullness;
        }

        public void setDullness(double dullness) {
            this.dullness = dullness;
        }

        public String getDullnessInput() {
            return dullnessInput;
        }

        public void setDullnessInput(String dullnessInput) {
            this.dullnessInput = dullnessInput;
        }

        public double getEdema() {
            return edema;
        }

        public void setEdema(double edema) {
            this.edema = edema;
        }

        public double getEyeGround() {
            return eyeGround;
        }

        public void setEyeGround(double eyeGround) {
            this.eyeGround = eyeGround;
        }

        public String getEyeGroundInput() {
            return eyeGroundInput;
        }

        public void setEyeGroundInput(String eyeGroundInput) {
            this.eyeGroundInput = eyeGroundInput;
        }

        public double getGalactophore() {
            return galactophore;
        }

        public void setGalactophore(double galactophore) {
            this.galactophore = galactophore;
        }

        public String getGalactophoreOther() {
            return galactophoreOther;
        }

        public void setGalactophoreOther(String galactophoreOther) {
            this.galactophoreOther = galactophoreOther;
        }

        public String getGynaeOther() {
            return gynaeOther;
        }

        public void setGynaeOther(String gynaeOther) {
            this.gynaeOther = gynaeOther;
        }

        public double getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(double heartRate) {
            this.heartRate = heartRate;
        }

        public double getHepatomegalia() {
            return hepatomegalia;
        }

        public void setHepatomegalia(double hepatomegalia) {
            this.hepatomegalia = hepatomegalia;
        }

        public String getHepatomegaliaInput() {
            return hepatomegaliaInput;
        }

        public void setHepatomegaliaInput(String hepatomegaliaInput) {
            this.hepatomegaliaInput = hepatomegaliaInput;
        }

        public double getInclosure() {
            return inclosure;
        }

        public void setInclosure(double inclosure) {
            this.inclosure = inclosure;
        }

        public String getInclosureInput() {
            return inclosureInput;
        }

        public void setInclosureInput(String inclosureInput) {
            this.inclosureInput = inclosureInput;
        }

        public double getLymphaden() {
            return lymphaden;
        }

        public void setLymphaden(double lymphaden) {
            this.lymphaden = lymphaden;
        }

        public String getLymphadenOther() {
            return lymphadenOther;
        }

        public void setLymphadenOther(String lymphadenOther) {
            this.lymphadenOther = lymphadenOther;
        }

        public double getMass() {
            return mass;
        }

        public void setMass(double mass) {
            this.mass = mass;
        }

        public String getMassInput() {
            return massInput;
        }

        public void setMassInput(String massInput) {
            this.massInput = massInput;
        }

        public double getPudendum() {
            return pudendum;
        }

        public void setPudendum(double pudendum) {
            this.pudendum = pudendum;
        }

        public String getPudendumInput() {
            return pudendumInput;
        }

        public void setPudendumInput(String pudendumInput) {
            this.pudendumInput = pudendumInput;
        }

        public double getRale() {
            return rale;
        }

        public void setRale(double rale) {
            this.rale = rale;
        }

        public String getRaleOther() {
            return raleOther;
        }

        public void setRaleOther(String raleOther) {
            this.raleOther = raleOther;
        }

        public double getSclera() {
            return sclera;
        }

        public void setSclera(double sclera) {
            this.sclera = sclera;
        }

        public String getScleraOther() {
            return scleraOther;
        }

        public void setScleraOther(String scleraOther) {
            this.scleraOther = scleraOther;
        }

        public double getSkin() {
            return skin;
        }

        public void setSkin(double skin) {
            this.skin = skin;
        }

        public String getSkinOther() {
            return skinOther;
        }

        public void setSkinOther(String skinOther) {
            this.skinOther = skinOther;
        }

        public double getSound() {
            return sound;
        }

        public void setSound(double sound) {
            this.sound = sound;
        }

        public String getSoundInput() {
            return soundInput;
        }

        public void setSoundInput(String soundInput) {
            this.soundInput = soundInput;
        }

        public double getSplenomegaly() {
            return splenomegaly;
        }

        public void setSplenomegaly(double splenomegaly) {
            this.splenomegaly = splenomegaly;
        }

        public String getSplenomegalyInput() {
            return splenomegalyInput;
        }

        public void setSplenomegalyInput(String splenomegalyInput) {
            this.splenomegalyInput = splenomegalyInput;
        }

        public double getTenderness() {
            return tenderness;
        }

        public void setTenderness(double tenderness) {
            this.tenderness = tenderness;
        }

        public String getTendernessInput() {
            return tendernessInput;
        }

        public void setTendernessInput(String tendernessInput) {
            this.tendernessInput = tendernessInput;
        }

        public double getVulva() {
            return vulva;
        }

        public void setVulva(double vulva) {
            this.vulva = vulva;
        }

        public String getVulvaInput() {
            return vulvaInput;
        }

        public void setVulvaInput(String vulvaInput) {
            this.vulvaInput = vulvaInput;
        }
    }

    /**
     * Holds doubles, four String fields for eye values and three Integer lists. It is static like
     * the others and is attached through setVisceraFeature.
     */
    public static class VisceraFeatureBean {

        /**
         * audition, jaws, motorFunction, oralLip and toothLinage are doubles that start at 0.0,
         * with no range check.
         */
        private double audition;
        /**
         * correctedLeftEye, correctedRightEye, leftEye and rightEye are Strings, so a value such
         * as "1.0" stays text. Callers needing a number must parse it and handle null or
         * unparseable input themselves.
         */
        private String correctedLeftEye;
        private String correctedRightEye;
        private double jaws;
        private String leftEye;
        private double motorFunction;
        private double oralLip;
        private String rightEye;
        private double toothLinage;
        /**
         * The three tooth lists start as null and are independent. Nothing stops the same integer
         * appearing in more than one list, or several times in one.
         */
        private List<Integer> anodontia;
        private List<Integer> decayedTooth;
        private List<Integer> falseTooth;

        public double getAudition() {
            return audition;
        }

        public void setAudition(double audition) {
            this.audition = audition;
        }

        public String getCorrectedLeftEye() {
            return correctedLeftEye;
        }

        public void setCorrectedLeftEye(String correctedLeftEye) {
            this.correctedLeftEye = correctedLeftEye;
        }

        public String getCorrectedRightEye() {
            return correctedRightEye;
        }

        public void setCorrectedRightEye(String correctedRightEye) {
            this.correctedRightEye = correctedRightEye;
        }

        public double getJaws() {
            return jaws;
        }

        public void setJaws(double jaws) {
            this.jaws = jaws;
        }

        public String getLeftEye() {
            return leftEye;
        }

        public void setLeftEye(String leftEye) {
            this.leftEye = leftEye;
        }

        public double getMotorFunction() {
            return motorFunction;
        }

        public void setMotorFunction(double motorFunction) {
            this.motorFunction = motorFunction;
        }

        public double getOralLip() {
            return oralLip;
        }

        public void setOralLip(double oralLip) {
            this.oralLip = oralLip;
        }

        public String getRightEye() {
            return rightEye;
        }

        public void setRightEye(String rightEye) {
            this.rightEye = rightEye;
        }

        public double getToothLinage() {
            return toothLinage;
        }

        public void setToothLinage(double toothLinage) {
            this.toothLinage = toothLinage;
        }

        /**
         * Returns the stored list instance, so changes made through it are changes to this holder.
         */
        public List<Integer> getAnodontia() {
            return anodontia;
        }

        public void setAnodontia(List<Integer> anodontia) {
            this.anodontia = anodontia;
        }

        public List<Integer> getDecayedTooth() {
            return decayedTooth;
        }

        public void setDecayedTooth(List<Integer> decayedTooth) {
            this.decayedTooth = decayedTooth;
        }

        public List<Integer> getFalseTooth() {
            return falseTooth;
        }

        /**
         * Stores the reference as given. Passing one list instance to both setDecayedTooth and
         * setFalseTooth makes the two properties a single object: adding 5 through
         * getDecayedTooth() then also shows 5 in getFalseTooth().
         */
        public void setFalseTooth(List<Integer> falseTooth) {
            this.falseTooth = falseTooth;
        }
    }
}
