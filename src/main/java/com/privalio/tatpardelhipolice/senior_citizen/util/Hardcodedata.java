/*
 * Supplies fixed choice lists: gender, religion, district, family type, health and, for each
 * district, its police stations. Every method builds and returns a new ArrayList on each call, so
 * a caller can change its copy without affecting later calls. Each list puts the placeholder
 * "Select" at index 0, so a real choice always starts at index 1. Entries come back in the order
 * they are added, which is the order a caller sees them in.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import java.util.ArrayList;

public class Hardcodedata {

    /**
     * Five entries, "Select" plus four options, so position 2 holds "Female" and position 4 holds
     * "Other".
     */
    public static ArrayList<String> getGenderList() {

        ArrayList<String> genderList = new ArrayList<String>();
        genderList.add("Select");
        genderList.add("Male");
        genderList.add("Female");
        genderList.add("Eunuch");
        genderList.add("Other");

        return genderList;
    }

    /**
     * Ten entries, with "Select" first and "Other" last. Values such as "Jews/Yehudu" are returned
     * exactly as written, so any equality check must use the same spelling.
     */
    public static ArrayList<String> getReligionList()
    {
        ArrayList<String> religionList = new ArrayList<String>();
        religionList.add("Select");
        religionList.add("Hindu");
        religionList.add("Muslim");
        religionList.add("Sikh");
        religionList.add("Parsi");
        religionList.add("Christian");
        religionList.add("Jain");
        religionList.add("Buddhist");
        religionList.add("Jews/Yehudu");
        religionList.add("Other");

        return religionList;
    }

    /**
     * Twelve entries, "Select" plus eleven district names, one for each station-list method below.
     * Only the last two carry a " District" suffix, and some names are joined without a space, as
     * in "NewDelhi", so comparisons must use these exact forms.
     */
    public static ArrayList<String> getDistrictList()
    {
        ArrayList<String> districtList = new ArrayList<String>();
        districtList.add("Select");
        districtList.add("NewDelhi");
        districtList.add("East");
        districtList.add("West");
        districtList.add("North");
        districtList.add("South");
        districtList.add("NorthEast");
        districtList.add("NorthWest");
        districtList.add("SouthEast");
        districtList.add("SouthWest");
        districtList.add("Outer District");
        districtList.add("Central District");

        return districtList;
    }

    /**
     * Four entries, "Select" plus three household types, so position 3 holds "Single".
     */
    public static ArrayList<String> getFamilyList()
    {
        ArrayList<String> familyList = new ArrayList<String>();
        familyList.add("Select");
        familyList.add("Joint");
        familyList.add("Nuclear");
        familyList.add("Single");

        return familyList;
    }

    /**
     * Six entries. The spellings "VeryGood" and "ill" differ in style from the other values but
     * are returned exactly as written.
     */
    public static ArrayList<String> getHealthList()
    {
        ArrayList<String> healthList = new ArrayList<String>();
        healthList.add("Select");
        healthList.add("Satisfactory");
        healthList.add("VeryGood");
        healthList.add("ill");
        healthList.add("Under Treatment");
        healthList.add("Poor");

        return healthList;
    }


    public static ArrayList<String> getSelect()
    {
        // A one-item list whose only entry is the placeholder at index 0, so it offers no real
        // choice.
        ArrayList<String> getSelect = new ArrayList<String>();

        getSelect.add("Select");


        return getSelect;
    }

    /***
     * Police Statioins according to District
     *
     */

    public static ArrayList<String> getNorthPoliceStationList()
    {
        // Fifteen entries for the North district, in no alphabetical order. "BARA HINDU RAO."
        // keeps its trailing period as part of the value, so names must be compared exactly.
        ArrayList<String> getNorthPolStationList = new ArrayList<String>();
        getNorthPolStationList.add("Select");
        getNorthPolStationList.add("TIMAR PUR");
        getNorthPolStationList.add("SWAROOP NAGAR");
        getNorthPolStationList.add("SUBZI MANDI");
        getNorthPolStationList.add("BARA HINDU RAO.");
        getNorthPolStationList.add("BURARI");
        getNorthPolStationList.add("CIVIL LINES");
        getNorthPolStationList.add("GULABI BAGH");
        getNorthPolStationList.add("KASHMERE GATE");
        getNorthPolStationList.add("KOTWALI");
        getNorthPolStationList.add("LAHORI GATE");
        getNorthPolStationList.add("MAURICE NAGAR");
        getNorthPolStationList.add("ROOP NAGAR");
        getNorthPolStationList.add("SADAR BAZAR");
        getNorthPolStationList.add("SARAI ROHILLA");

        return getNorthPolStationList;
    }

    public static ArrayList<String> getSouthPoliceStationList()
    {
        // Twenty entries. "MAURICE NAGAR" also appears in the North list, so a station name on its
        // own does not always identify a single district.
        ArrayList<String> getSouthPolStationList = new ArrayList<String>();
        getSouthPolStationList.add("Select");
        getSouthPolStationList.add("DEFENCE COLONY");
        getSouthPolStationList.add("DHAULA KUAN");
        getSouthPolStationList.add("FATEHPUR BERI");
        getSouthPolStationList.add("HAUZ KHAS");
        getSouthPolStationList.add("KOTLA MUBARAKPUR");
        getSouthPolStationList.add("LODHI COLONY");
        getSouthPolStationList.add("MALVIYA NAGAR");
        getSouthPolStationList.add("MEHRAULI");
        getSouthPolStationList.add("NEB SARAI");
        getSouthPolStationList.add("RK PURAM");
        getSouthPolStationList.add("MAURICE NAGAR");
        getSouthPolStationList.add("SAFDARJUNG ENCLAVE");
        getSouthPolStationList.add("SAKET");
        getSouthPolStationList.add("SAROJINI NAGAR");
        getSouthPolStationList.add("SOUTH CAMPUS");
        getSouthPolStationList.add("VASANT KUNJ");
        getSouthPolStationList.add("VASANT KUNJ NORTH");
        getSouthPolStationList.add("VASANT KUNJ SOUTH");
        getSouthPolStationList.add("VASANT VIHAR");

        return getSouthPolStationList;
    }


    public static ArrayList<String> getEastPoliceStationList()
    {
        // Seventeen entries, in alphabetical order after the placeholder.
        ArrayList<String> getEastPolStationList = new ArrayList<String>();
        getEastPolStationList.add("Select");
        getEastPolStationList.add("ANAND VIHAR");
        getEastPolStationList.add("FARSH BAZAR");
        getEastPolStationList.add("GANDHI NAGAR");
        getEastPolStationList.add("GAZIPUR");
        getEastPolStationList.add("GEETA COLONY");
        getEastPolStationList.add("JAGAT PURI");
        getEastPolStationList.add("KALYAN PURI");
        getEastPolStationList.add("KRISHNA NAGAR");
        getEastPolStationList.add("MADHU VIHAR");
        getEastPolStationList.add("MANDAWALI");
        getEastPolStationList.add("MAYUR VIHAR");
        getEastPolStationList.add("NEW ASHOK NAGAR");
        getEastPolStationList.add("PANDAV NAGAR");
        getEastPolStationList.add("PREET VIHAR");
        getEastPolStationList.add("SHAKAR PUR");
        getEastPolStationList.add("VIVEK VIHAR");

        return getEastPolStationList;
    }

    public static ArrayList<String> getCentralPoliceList()
    {
        // Sixteen entries. "DELHI RLY.STATION" sits right after the placeholder, ahead of the
        // alphabetical rest, and keeps its embedded period.
        ArrayList<String> getCentralPolStationList = new ArrayList<String>();
        getCentralPolStationList.add("Select");
        getCentralPolStationList.add("DELHI RLY.STATION");
        getCentralPolStationList.add("ANAND PARBAT");
        getCentralPolStationList.add("CHANDNI MAHAL");
        getCentralPolStationList.add("DARYA GANJ");
        getCentralPolStationList.add("DBG ROAD");
        getCentralPolStationList.add("HAUZ QAZI");
        getCentralPolStationList.add("IP ESTATE");
        getCentralPolStationList.add("JAMA MASJID");
        getCentralPolStationList.add("KAMLA MARKET");
        getCentralPolStationList.add("KAROL BAGH");
        getCentralPolStationList.add("NABI KARIM");
        getCentralPolStationList.add("PAHAR GANJ");
        getCentralPolStationList.add("PATEL NAGAR");
        getCentralPolStationList.add("RAJINDER NAGAR");
        getCentralPolStationList.add("RANJIT NAGAR");

        return getCentralPolStationList;
    }

    public static ArrayList<String> getNewDelhiPoliceList()
    {
        // Nine entries, the shortest station list here.
        ArrayList<String> getNewDelhiPoliceList = new ArrayList<String>();

        getNewDelhiPoliceList.add("Select");
        getNewDelhiPoliceList.add("BARA KHAMBA ROAD");
        getNewDelhiPoliceList.add("CHANAKYA PURI");
        getNewDelhiPoliceList.add("CONNAUGHT PLACE");
        getNewDelhiPoliceList.add("EXHIBITION GROUND");
        getNewDelhiPoliceList.add("MANDIR MARG");
        getNewDelhiPoliceList.add("PARLIAMENT STREET");
        getNewDelhiPoliceList.add("TILAK MARG");
        getNewDelhiPoliceList.add("TUGHLAK ROAD");

        return getNewDelhiPoliceList;
    }

    public static ArrayList<String> getNortheastPoliceList()
    {
        // Seventeen entries. The district list spells this district "NorthEast" while the method
        // name uses "Northeast", so the two are linked by meaning and not by identical text.
        ArrayList<String> getNortheastPoliceList = new ArrayList<String>();

        getNortheastPoliceList.add("Select");
        getNortheastPoliceList.add("BHAJAN PURA");
        getNortheastPoliceList.add("GOKAL PURI");
        getNortheastPoliceList.add("GTB ENCLAVE");
        getNortheastPoliceList.add("HARSH VIHAR");
        getNortheastPoliceList.add("JAFRABAD");
        getNortheastPoliceList.add("JYOTI NAGAR");
        getNortheastPoliceList.add("KARAWAL NAGAR");
        getNortheastPoliceList.add("KHAJOORI KHAS");
        getNortheastPoliceList.add("MAN SAROVAR PARK");
        getNortheastPoliceList.add("NAND NAGRI");
        getNortheastPoliceList.add("NEW USMAN PUR");
        getNortheastPoliceList.add("SEELAM PUR");
        getNortheastPoliceList.add("SEEMA PURI");
        getNortheastPoliceList.add("SHAHDARA");
        getNortheastPoliceList.add("SONIA VIHAR");
        getNortheastPoliceList.add("WELCOME");

        return getNortheastPoliceList;
    }

    public static ArrayList<String> getNorthwestPoliceList()
    {
        // Fourteen entries. As with Northeast, the district list spells the name "NorthWest" with
        // a capital W, unlike the method name.
        ArrayList<String> getNorthwestPoliceList = new ArrayList<String>();

        getNorthwestPoliceList.add("Select");
        getNorthwestPoliceList.add("ADARSH NAGAR");
        getNorthwestPoliceList.add("ASHOK VIHAR");
        getNorthwestPoliceList.add("BHALASWA DAIRY");
        getNorthwestPoliceList.add("BHARAT NAGAR");
        getNorthwestPoliceList.add("JAHANGIR PURI");
        getNorthwestPoliceList.add("KESHAV PURAM");
        getNorthwestPoliceList.add("MAHENDRA PARK");
        getNorthwestPoliceList.add("MAURYA ENCLAVE");
        getNorthwestPoliceList.add("MODEL TOWN");
        getNorthwestPoliceList.add("MUKHARJEE NAGAR");
        getNorthwestPoliceList.add("RANI BAGH");
        getNorthwestPoliceList.add("SHALIMAR BAGH");
        getNorthwestPoliceList.add("SUBHASH PLACE");

        return getNorthwestPoliceList;
    }

    public static ArrayList<String> getOuterPoliceList()
    {
        // Sixteen entries for the district that the district list names "Outer District".
        ArrayList<String> getOuterPoliceList = new ArrayList<String>();

        getOuterPoliceList.add("Select");
        getOuterPoliceList.add("ALIPUR");
        getOuterPoliceList.add("AMAN VIHAR");
        getOuterPoliceList.add("BAWANA");
        getOuterPoliceList.add("BEGUM PUR");
        getOuterPoliceList.add("KANJHAWALA");
        getOuterPoliceList.add("KN KATJU MARG");
        getOuterPoliceList.add("MANGOL PURI");
        getOuterPoliceList.add("NARELA");
        getOuterPoliceList.add("NORTH ROHINI");
        getOuterPoliceList.add("PRASHANT VIHAR");
        getOuterPoliceList.add("SAMAI PUR BADLI");
        getOuterPoliceList.add("SHAHBAD DAIRY");
        getOuterPoliceList.add("SOUTH ROHINI");
        getOuterPoliceList.add("SULTAN PURI");
        getOuterPoliceList.add("VIJAY VIHAR");

        return getOuterPoliceList;
    }

    public static ArrayList<String> getSouthEastPoliceList()
    {
        // Eighteen entries, in alphabetical order after the placeholder.
        ArrayList<String> getSouthEastPoliceList = new ArrayList<String>();

        getSouthEastPoliceList.add("Select");
        getSouthEastPoliceList.add("AMAR COLONY");
        getSouthEastPoliceList.add("AMBEDKAR NAGAR");
        getSouthEastPoliceList.add("BADAR PUR");
        getSouthEastPoliceList.add("CHITRANJAN PARK");
        getSouthEastPoliceList.add("GOVIND PURI");
        getSouthEastPoliceList.add("GREATER KAILASH");
        getSouthEastPoliceList.add("HN DIN");
        getSouthEastPoliceList.add("JAIT PUR");
        getSouthEastPoliceList.add("JAMIA NAGAR");
        getSouthEastPoliceList.add("KALKAJI");
        getSouthEastPoliceList.add("LAJPAT NAGAR");
        getSouthEastPoliceList.add("NEW FRIENDS COLONY");
        getSouthEastPoliceList.add("OKHLA INDL AREA");
        getSouthEastPoliceList.add("PUL PRAHLADPUR");
        getSouthEastPoliceList.add("SANGAM VIHAR");
        getSouthEastPoliceList.add("SARITA VIHAR");
        getSouthEastPoliceList.add("SUNLIGHT COLONY");

        return getSouthEastPoliceList;
    }

    public static ArrayList<String> getSouthWestPoliceList()
    {
        // Sixteen entries. "DELHI CANTT." keeps its trailing period and "DWARKA SEC-23" its
        // hyphen, and both are part of the exact value.
        ArrayList<String> getSouthWestPoliceList = new ArrayList<String>();

        getSouthWestPoliceList.add("Select");
        getSouthWestPoliceList.add("BABA HARIDAS NAGAR");
        getSouthWestPoliceList.add("BINDA PUR");
        getSouthWestPoliceList.add("CHHAWLA");
        getSouthWestPoliceList.add("DABRI");
        getSouthWestPoliceList.add("DELHI CANTT.");
        getSouthWestPoliceList.add("DWARKA NORTH");
        getSouthWestPoliceList.add("DWARKA SEC-23");
        getSouthWestPoliceList.add("DWARKA SOUTH");
        getSouthWestPoliceList.add("INDER PURI");
        getSouthWestPoliceList.add("JAFAR PUR KALAN");
        getSouthWestPoliceList.add("KAPASHERA");
        getSouthWestPoliceList.add("NAJAF GARH");
        getSouthWestPoliceList.add("NARAINA");
        getSouthWestPoliceList.add("PALAM VILLAGE");
        getSouthWestPoliceList.add("SAGARPUR");

        return getSouthWestPoliceList;
    }


    public static ArrayList<String> getWestPoliceList()
    {
        // Eighteen entries, with "Select" first like every other list here, so the first real
        // station is at index 1.
        ArrayList<String> getWestPoliceList = new ArrayList<String>();

        getWestPoliceList.add("Select");
        getWestPoliceList.add("HARI NAGAR");
        getWestPoliceList.add("JANAK PURI");
        getWestPoliceList.add("KHYALA");
        getWestPoliceList.add("KIRTI NAGAR");
        getWestPoliceList.add("MAYA PURI");
        getWestPoliceList.add("MIANWALI NAGAR");
        getWestPoliceList.add("MOTI NAGAR");
        getWestPoliceList.add("MUNDKA");
        getWestPoliceList.add("NANGLOI");
        getWestPoliceList.add("NIHAL VIHAR");
        getWestPoliceList.add("PASCHIM VIHAR");
        getWestPoliceList.add("PUNJABI BAGH");
        getWestPoliceList.add("RAJOURI GARDEN");
        getWestPoliceList.add("RANHOLA");
        getWestPoliceList.add("TILAK NAGAR");
        getWestPoliceList.add("UTTAM NAGAR");
        getWestPoliceList.add("VIKAS PURI");

        return getWestPoliceList;
    }

}
