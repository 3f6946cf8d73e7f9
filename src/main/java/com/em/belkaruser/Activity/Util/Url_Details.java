/*
 * Builds every server endpoint URL once, at class load, from a base address that the
 * server_address system property can override. Most endpoints sit under app/user/, and the site
 * image list sits under app/admin/.
 */
package com.em.belkaruser.Activity.Util;

public class Url_Details {

    /**
     * Set with the system property server_address; the given address is the default.
     */
    private static final String server_address = System.getProperty("server_address", "https://server.example/");
    /**
     * Static fields initialize in textual order, so server_address is set before these prefixes
     * are built. The URLs below are computed from the prefixes once, and later changes to url or
     * url1 do not alter them.
     */
    private static String url = server_address + "app/user/";
    private static String url1 = server_address + "app/admin/";
    public static String URL_FRAGMENT_FRAG_APPOINTMENT = url+"quotation_details.php";
    public static String URL_FRAGMENT_FRAG_quotation = url+"quotation_update.php";
    public static String URL_FRAGMENT_FRAG_Home_slider1 = url+"get_slider1_images.php";
    public static String URL_FRAGMENT_FRAG_Home_slider2 = url+"get_slider2_images.php";
    public static String URL_FRAGMENT_FRAG_Worker =url+"get_worker_details.php";
    public static String URL_FRAGMENT_FRAG_Workerdelete =url+"worker_delete.php";
    public static String URL_FRAGMENT_currentworkdetail = url+"current_working_site_details.php";
    public static String URL_FRAGMENT_completeworkdetail = url+"complete_working_site_details.php";
    public static String URL_FRAGMENT_Siteimages = url1+"showAll_siteimages.php";

    public static String URL_FRAGMENT_quotation =  url+"quotation_get.php";
    public static String URL_FRAGMENT_contact = url+"getcontactus.php";
    /**
     * For example, this value is server_address followed by app/user/aboutus.php.
     */
    public static String URL_FRAGMENT_about = url+"aboutus.php";
    public static String URL_FRAGMENT_VastuDetails =  url+"vastu_site_details.php";
    public static String URL_FRAGMENT_planDetails = url+"plan_site_details.php";
    public static String URL_FRAGMENT_vastuimages = url+"vastuplanimages.php";
    public static String URL_FRAGMENT_planimage = url+"planimages.php";
}
