/*
 * Shows a fixed block of online fee payment terms, privacy, liability and card handling text
 * inside a screen fragment. When the host asks for the fragment's view, onCreateView inflates a
 * layout, looks up its text view, fills it with one long string literal and returns the inflated
 * root. Nothing comes from fragment arguments, saved state, files or the network, so every
 * instance shows exactly the same text. The single field, the text view reference, is set during
 * each view creation and used only within that same call.
 */
package com.prisazo.nalanda.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisazo.nalanda.R;

/**
 * Fragment with no constructor of its own, so the implicit public no-argument constructor stays
 * available for the fragment framework to recreate it. It overrides only onCreateView, so all
 * other lifecycle steps keep the base Fragment behaviour.
 */
public class TermsandConditions extends Fragment{
    /**
     * Package-private reference to the text view found in the inflated layout. It is reassigned
     * every time onCreateView runs, so after a view is recreated it points at the newest view.
     * Within this class it is written and then read once, in the same method.
     */
    TextView text;
    /**
     * Builds the whole user interface in one pass: inflate, find the text view, set the text,
     * return the root. The order matters, because the text view can only be found after the layout
     * exists, and setText needs the field to be assigned first. The savedInstanceState bundle is
     * ignored; the text is a constant, so rebuilding after a configuration change gives the same
     * result with nothing to restore.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed so the inflated root gets layout parameters that suit the
        // parent, but attachToRoot is false because the fragment manager adds the returned view
        // itself. Attaching it here as well would give the view a parent twice, which Android
        // rejects with an IllegalStateException. The layout resource is shared by name with list
        // screens, so this fragment relies on it containing a view with the text id.
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // If the view with this id in the inflated layout is not a TextView, a
        // ClassCastException is thrown here. If no view has this id, the
        // result is null and the failure moves to setText.
        text = view.findViewById(R.id.text);
        // The whole document is one string built only from literals joined with +, which makes it
        // a constant expression under Java rules, so the joining does not repeat on every call.
        // Each "\n" ends a paragraph or clause, which gives the line breaks shown on screen. The
        // content runs as lettered sections from A to G, each holding numbered or roman-numeralled
        // clauses. The typographic quotes and apostrophes are stored as they are and displayed
        // without change. The final piece, a lone "\n" after a clause that already ends in "\n",
        // leaves an empty line at the bottom of the text.
        String Data = "The Terms and Conditions contained herein shall apply to any person (“User”) using the services of Greenfield Public School herein after called “GFPS” for making Fee payments through an online payment gateway service (“Service”) and Payment Gateway Service provider, through GFPS’ website i.e. http://greenfield.example. Each User is therefore deemed to have read and accepted these Terms and Conditions.\n" +
                "A. Privacy Policy\n" +
                "GFPSrespects and protects the privacy of the individuals that access the information and use the services provided through them. Individually identifiable information about the User is not wilfully disclosed to any third party without first receiving the User’s permission, as covered in this Privacy Policy. \n" +

                "This Privacy Policy describes GFPS’ treatment of personally identifiable information that GFPS collects when User is on the GFPS’ website. GFPS does not collect any unique information about the User (such as User’s name, email address, age, gender etc.) except when the User specifically and knowingly provide such information on the Website. Like any business interested in offering the highest quality of service to clients, GFPS may, from time to time, send  email and other communication to the User, tell them about the various services, features, functionality and content offered by GFPSwebsite or seek voluntary information from you. \n" +
                "Please be aware, however, that GFPS will release specific personal information about the User if required to do so in the following circumstances: \n" +
                "In order to comply with any valid legal process such as a search warrant, or court order, or any other judicial scrutiny. \n" +
                "If any of User’s actions on ‘GFPS’ website violate the Terms of Service or any of GFPS’ guidelines for specific services, or\n" +
                "To protect or defend ‘GFPS’ legal rights or property, the GFPS site, or GFPS Users; or\n" +
                "To investigate, prevent, or take action regarding illegal activities, suspected fraud, situations involving potential threats to the security, integrity of GFPS website/offerings.\n" +
                "B. General Terms and Conditions For Online-Payments\n" +
                "1. Once a User has accepted these Terms and Conditions, he/ she may register and avail the Services. A User may either register on GFPS’s website or alternatively enter his/ her Roll number and pay their dues/ fees in any other manner as may be specified by GFPS from time to time.\n" +
                "2. GFPS’ rights, obligations, undertakings shall be subject to the laws in force in India, as well as any directives/ procedures of Government of India, and nothing contained in these Terms and Conditions shall be in derogation of GFPS’ right to comply with any law enforcement agencies request or requirements relating to any User’s use of the website or information provided to or gathered by GFPS with respect to such use. Each User accepts and agrees that the provision of details of his/ her use of the Website to regulators or police or to any other third party in order to resolve disputes or complaints which relate to the Website shall be at the absolute discretion of GFPS.\n" +
                "3. If any part of these Terms and Conditions are determined to be invalid or unenforceable pursuant to applicable law including, but not limited to, the warranty disclaimers and liability limitations set forth herein, then the invalid or unenforceable provision will be deemed superseded by a valid, enforceable provision that most closely matches the intent of the original provision and the remainder of these Terms and Conditions shall continue in effect.  \n" +
                "4. These Terms and Conditions constitute the entire agreement between the User and GFPS. These Terms and Conditions supersede all prior or contemporaneous communications and proposals, whether electronic, oral, or written, between the User and GFPS. A printed version of these Terms and Conditions and of any notice given in electronic form shall be admissible in judicial or administrative proceedings based upon or relating to these Terms and Conditions to the same extent and subject to the same conditions as other business documents and records originally generated and maintained in printed form.\n" +
                "5. The entries in the books of GFPS and/or the Payment Service Providers kept in the ordinary course of business of GFPSand/or the Payment Service Providers with regard to transactions covered under these Terms and Conditions and matters therein appearing shall be binding on the User and shall be conclusive proof of the genuineness and accuracy of the transaction.\n" +
                "6. Refund For Charge Back Transaction: In the event there is any claim for/ of charge back  by the User for any reason whatsoever, such User shall immediately approach GFPSwith his/ her claim details and claim refund from GFPS alone. Such refund (if any) shall be effected only by GFPS by means as GFPS deems appropriate. No claims for refund/ charge back shall be made by any User to the Payment Service Provider(s) and in the event such claim is made it shall not be entertained. \n" +
                "7. In these Terms and Conditions, the term “Charge Back” shall mean, approved and settled credit card or net banking purchase transaction(s) which are at any time refused, debited or charged back to merchant account (and shall also include similar debits to Payment Service Provider’s accounts, if any) by the acquiring bank or credit card company for any reason whatsoever, together with the bank fees, penalties and other charges incidental thereto.\n" +
                "8. Refund for fraudulent/duplicate transaction(s):  The User shall directly contact GFPS for any fraudulent transaction(s) on account of misuse of Card/ Bank details by a fraudulent individual/party and such issues shall be suitably addressed by GFPS alone in line with their policies and  rules. \n" +
                "9. Server Slow Down/Session Timeout: In case the Website or Payment Service Provider’s webpage, that is linked to the Website, is experiencing any server related issues like ‘slow down’ or ‘failure’ or ‘session timeout’, the User shall, before initiating the second payment, check whether his/her Bank Account has been debited or not and accordingly resort to one of the following options:\n" +
                "(I) In case the Bank Account appears to be debited, ensure that he/ she does not make the payment twice and immediately thereafter contact GFPS via e-mail or any other mode of contact as provided by GFPS to confirm payment.\n" +
                "(ii) In case the Bank Account is not debited, the User may initiate a fresh transaction to make payment.\n" +
                "However, the User agrees that under no circumstances the Payment Gateway Service Provider shall be held responsible for such fraudulent/duplicate transactions and hence no claims should be raised to Payment Gateway Service Provider.  No communication received by the Payment Service Provider(s) in this regards  shall be entertained by the Payment Service Provider(s).\n" +
                "C. Limitation of Liability\n" +
                "1. GFPS has made this Service available to the User as a matter of convenience. GFPS expressly   disclaims any claim or liability arising out of the provision of this Service. The User agrees and acknowledges that he/ she shall be solely responsible for his/ her conduct and that GFPS reserves the right to terminate the rights to use of the Service immediately without giving any prior notice thereof.\n" +
                "2. GFPS and/or the Payment Service Providers shall not be liable for any inaccuracy, error or delay in, or omission of (a) any data, information or message, or (b) the transmission or delivery of any such data, information or message; or (c) any loss or damage arising from or occasioned by any such inaccuracy, error, delay or omission, non-performance or interruption in any such data, information or message. Under no circumstances shall the GFPS and/or the Payment Service Providers, statutory and non-statutory officers, employees and its third party agents  involved in processing, delivering or managing the Services, be liable for any direct, indirect, incidental, special or consequential damages, or any damages whatsoever, including punitive or exemplary  arising out of or in any way connected with the provision of or any inadequacy or deficiency in the provision of the Services or resulting from unauthorized access or alteration of transmissions of data or arising from suspension or termination of the Services. \n" +
                "3. GFPS and the Payment Service Provider(s) assume no liability whatsoever for any monetary or other damage suffered by the User on account of:\n" +
                "(I) the delay, failure, interruption, or corruption of any data or other information transmitted in connection with use of the Payment Gateway or Services in connection thereto; and/ or \n" +
                "(ii) Any interruption or errors in the operation of the Payment Gateway.\n" +
                "4. The User shall indemnify and hold harmless the Payment Service Provider(s) and GFPS and their respective officers, directors, agents, and employees, from any claim or demand, or actions arising out of or in connection with the utilization of the Services.\n" +
                "5. The User agrees that GFPS or any of its employees will not be held liable by the User for any loss or damages arising from your use of, or reliance upon the information contained on the Website, or any failure to comply with these Terms and Conditions where such failure is due to circumstance beyond GFPS’ reasonable control.\n" +
                "D. Miscellaneous Conditions: \n" +
                "1. Any waiver of any rights available to GFPS under these Terms and Conditions shall not mean that those rights are automatically waived.\n" +
                "2. The User agrees, understands and confirms that his/ her personal data including without limitation details relating to debit card/ credit card transmitted over the Internet may be susceptible to misuse, hacking, theft and/ or fraud and that GFPS or the Payment Service Provider(s) have no control over such matters.           \n" +
                "3. Although all reasonable care has been taken towards guarding against unauthorized use of any information transmitted by the User, GFPS does not represent or guarantee that the use of the Services provided by/ through it will not result in theft and/or unauthorized use of data over the Internet.\n" +
                "4. GFPS, the Payment Service Provider(s) and its affiliates and associates shall not be liable, at any time, for any failure of performance, error, omission, interruption, deletion, defect, delay in operation or transmission, computer virus, communications line failure, theft or destruction or unauthorized access to, alteration of, or use of information contained on the Website.\n" +
                "5. The User may be required to create his/ her own User ID and Password in order to register and/ or use the Services provided by GFPS on the Website. By accepting these Terms and Conditions the User agrees that his/ her User ID and Password are very important pieces of information and it shall be the User’s own responsibility to keep them secure and confidential. In furtherance hereof, the User agrees to;\n" +
                " i. Choose a new password, whenever required for security reasons.\n" +
                "ii. Keep his/ her User ID & Password strictly confidential.\n" +
                "iii. Be responsible for any transactions made by User under such User ID and Password.\n" +
                "The User is hereby informed that GFPS will never ask the User for the User’s password in an unsolicited phone call or in an unsolicited email. The User is hereby required to sign out of his/ her GFPS account on the Website and close the web browser window when the transaction(s) have been completed. This is to ensure that others cannot access the User’s personal information and correspondence when the User happens to share a computer with someone else or is using a computer in a public place like a library or Internet café.\n" +
                "E. Debit/Credit Card, Bank Account Details \n" +
                "1. The User agrees that the debit/credit card details provided by him/ her for use of the aforesaid Service(s) must be correct and accurate and that the User shall not use a debit/ credit card, that is not lawfully owned by him/ her or the use of which is not authorized by the lawful owner thereof. The User further agrees and undertakes to provide correct and valid debit/credit card details. \n" +
                "2. The User may pay his/ her fees to GFPS by using a debit/credit card or through online banking account. The User warrants, agrees and confirms that when he/ she initiates a payment transaction and/or issues an online payment instruction and provides his/ her card / bank details: \n" +
                "The User is fully and lawfully entitled to use such credit / debit card, bank account for such     transactions; \n" +
                "The User is responsible to ensure that the card/ bank account details provided by him/ her are accurate; \n" +
                "The User is authorizing debit of the nominated card/ bank account for the payment of fees selected by such User along with the applicable Fees. \n" +
                "The User is responsible to ensure sufficient credit is available on the nominated card/ bank account at the time of making the payment to permit the payment of the dues payable or the bill(s) selected by the User inclusive of the applicable Fee.\n" +
                "F. Personal Information \n" +
                "1. The User agrees that, to the extent required or permitted by law, GFPS and/ or the Payment Service Provider(s) may also collect, use and disclose personal information in connection with security related or law enforcement investigations or in the course of cooperating with authorities or complying with legal requirements. \n" +
                "2. The User agrees that any communication sent by the User vide e-mail, shall imply release of information therein/ therewith to GFPS. The User agrees to be contacted via e-mail on such mails initiated by him/ her. \n" +
                "3. In addition to the information already in the possession of GFPS and/ or the Payment Service Provider(s), GFPS may have collected similar information from the User in the past. By entering the Website the User consents to the terms of GFPS’ information privacy policy and to GFPS’ continued use of previously collected information. By submitting the User’s personal information to GFPS, the User will be treated as having given his/her permission for the processing of the User’s personal data as set out herein. \n" +
                "4. The User acknowledges and agrees that his/ her information will be managed in accordance with the laws for the time in force.\n" +
                "G. Payment Gateway Disclaimer \n" +
                "The Service is provided in order to facilitate access to view and pay Student Fees online. GFPSor the Payment Service Provider(s) do not make any representation of any kind, express or implied, as to the operation of the Payment Gateway other than what is specified in the Website for this purpose. By accepting/ agreeing to these Terms and Conditions, the User expressly agrees that his/ her use of the aforesaid online payment Service is entirely at own risk and responsibility of the User.\n" +
                "\n";
        // Plain text is set, not HTML, so nothing in the string is parsed as markup and the
        // characters show exactly as written. Whether the long content can be scrolled or is cut
        // off depends on the attributes of the inflated layout, not on this call.
        text.setText(Data);
        // The inflated root, not the text view, is returned, so the whole layout becomes the
        // fragment's view and is attached to the container by the fragment manager. If null were
        // returned here, the fragment would have no visible interface at all.
        return view;
    }
}
