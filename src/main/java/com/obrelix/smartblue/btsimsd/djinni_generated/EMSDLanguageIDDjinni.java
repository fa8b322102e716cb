package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* Locale ID of the language binary.
*/
public enum EMSDLanguageIDDjinni {
    /**
     * English (United States)
     */
    E_MSDLANGUAGEID_EN_US,
    /**
     * German (Germany)
     */
    E_MSDLANGUAGEID_DE_DE,
    /**
     * Czech (Czech Republic)
     */
    E_MSDLANGUAGEID_CS_CZ,
    /**
     * Dutch (Netherlands)
     */
    E_MSDLANGUAGEID_NL_NL,
    /**
     * Spanish (Spain)
     */
    E_MSDLANGUAGEID_ES_ES,
    /**
     * French (France)
     */
    E_MSDLANGUAGEID_FR_FR,
    /**
     * Italian (Italy)
     */
    E_MSDLANGUAGEID_IT_IT,
    /**
     * Japanese (Japan)
     */
    E_MSDLANGUAGEID_JA_JP,
    /**
     * Polish (Poland)
     */
    E_MSDLANGUAGEID_PL_PL,
    /**
     * Portuguese (Portugal)
     */
    E_MSDLANGUAGEID_PT_PT,
    /**
     * Russian (Russia)
     */
    E_MSDLANGUAGEID_RU_RU,
    /**
     * Swedish (Sweden)
     */
    E_MSDLANGUAGEID_SV_SE,
    /**
     * Chinese (China)
     */
    E_MSDLANGUAGEID_ZH_CN,
    /**
     * Korean (South Korea)
     */
    E_MSDLANGUAGEID_KO_KR,
    /**
     * Turkish (Turkey)
     */
    E_MSDLANGUAGEID_TR_TR,
    /**
     * Hungarian (Hungary)
     */
    E_MSDLANGUAGEID_HU_HU,
    /**
     * Norwegian (Norway)
     */
    E_MSDLANGUAGEID_NO_NO,
    /**
     * Finnish (Finland)
     */
    E_MSDLANGUAGEID_FI_FI,
    /**
     * Croatian (Croatia)
     */
    E_MSDLANGUAGEID_HR_HR,
    /**
     * Vietnamese (Vietnam)
     */
    E_MSDLANGUAGEID_VI_VN,
    /**
     * Indonesian (Indonesia)
     */
    E_MSDLANGUAGEID_ID_ID;
}
