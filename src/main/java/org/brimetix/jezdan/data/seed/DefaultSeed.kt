/*
 * Builds the starter categories and the currency catalog and writes them into the database, once
 * per seed version. seedIfNeeded is the entry point. It ensures an install id exists and stops if
 * the stored seed version is already "4". Otherwise it adds missing currencies, fills an empty
 * category table or adds just the settlement row, refreshes the two metal names, and records the
 * version last. Category labels come from a caller-supplied key-to-label function, with the Arabic
 * text as fallback. localizeSeededNames ignores the version gate and relabels rows by the seedKey
 * stored during seeding.
 */
package org.brimetix.jezdan.data.seed

import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.entity.AppMetaEntity
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import java.util.UUID

/**
 * Versioned first-run seed. It only inserts default rows that are absent, refreshes the metal labels
 * and records the seed version in the app meta table.
 */
object DefaultSeed {

    /**
     * One starter category definition. Nothing here touches the database; categoriesRows and
     * settlementEntity turn it into a CategoryEntity. The key is used twice: once as the lookup
     * argument for the label function and once as the stored seedKey.
     */
    data class SeedCategory(
        val key: String, // stable symbolic key (language-independent)
        val arabic: String, // default starter label (Arabic)
        val icon: String,
        val kind: CategoryKind,
    )

    // Symbolic keys are the stable identity (stored in `seedKey`). The Arabic label only seeds the
    // *default* name; a localized label resolved from the key takes its place when available.
    fun expense(key: String, arabic: String, icon: String) =
        SeedCategory(key, arabic, icon, CategoryKind.EXPENSE)

    /**
     * Mirrors expense but fixes the kind to INCOME, so the kind of every starter row follows from
     * which factory built it.
     */
    fun income(key: String, arabic: String, icon: String) =
        SeedCategory(key, arabic, icon, CategoryKind.INCOME)

    // Starter categories (Arabic labels; localized by `seedKey`).
    val expenseCategories = listOf(
        expense("food", "أكل وشرب", "restaurant"),
        expense("pantry", "مونة", "inventory_2"),
        expense("transport", "مواصلات", "directions_bus"),
        expense("rent", "أجار", "home"),
        expense("bills", "فواتير", "receipt_long"),
        expense("generator", "اشتراك الأمبيرات", "bolt"),
        expense("fuel", "غاز ومازوت", "local_fire_department"),
        expense("health", "صحة ودوا", "medical_services"),
        expense("kids", "مصروف الأولاد", "child_care"),
        expense("school", "مدارس وتعليم", "school"),
        expense("clothes", "ملابس", "checkroom"),
        expense("gifts", "هدايا وعزايم", "redeem"),
        expense("parents", "بر الوالدين", "volunteer_activism"),
        expense("charity", "صدقة وزكاة", "mosque"),
        expense("phone", "تلفون ونت", "smartphone"),
        expense("repairs", "تصليحات", "handyman"),
        expense("misc_expense", "مصاري متفرقة", "more_horiz"),
    )

    /**
     * Six income categories. A category's position here becomes its sortOrder, so "salary" gets 0
     * and "misc_income" gets 5. The numbering restarts at 0 independently of the expense list.
     */
    val incomeCategories = listOf(
        income("salary", "معاش", "payments"),
        income("daily_wage", "يومية", "work"),
        income("freelance", "شغل حر", "computer"),
        income("remittance", "حوالة", "send_to_mobile"),
        income("selling", "بيع شي", "sell"),
        income("misc_income", "دخل متفرق", "add_circle"),
    )

    // The debt-settlement category, an expense seeded under a fixed id.
    const val SETTLEMENT_ID = "00000000-0000-4000-8000-000000000001"
    /**
     * Built with expense, so its kind is EXPENSE, but it is kept out of expenseCategories. As a
     * result categoriesRows never gives it a random id; it is only created through
     * settlementEntity under SETTLEMENT_ID with sortOrder 999.
     */
    val settlementCategory = expense("settlement", "تسوية رصيد", "balance")

    /**
     * Twenty-four definitions in order: 17 expense, 6 income, then settlement, appended as a
     * single element. localizeSeededNames walks this list, so the settlement row is relabeled
     * along with the others.
     */
    val allSeedCategories =
        expenseCategories + incomeCategories + settlementCategory

    /**
     * Each call generates fresh random UUIDs, so running it twice on the same list gives rows with
     * different ids. Only the count()==0 guard in seedIfNeeded prevents duplicates. sortOrder is
     * the index within the given list, and a null result from nameOf falls back to the Arabic
     * label.
     */
    fun categoriesRows(nameOf: (String) -> String?, now: Long, list: List<SeedCategory>): List<CategoryEntity> =
        list.mapIndexed { index, c ->
            val localized = nameOf(c.key) ?: c.arabic
            // Storing seedKey = c.key lets relabelSeeded find this row again later, whatever name
            // it was given here.
            CategoryEntity(
                id = UUID.randomUUID().toString(),
                // An explicit locale-aware label for a fresh install (see DefaultSeed seedKey note).
                name = localized,
                kind = c.kind,
                icon = c.icon,
                sortOrder = index,
                createdAt = now,
                modifiedAt = now,
                seedKey = c.key,
            )
        }

    // The settlement category (see above), localized by key.
    fun settlementEntity(now: Long, nameOf: (String) -> String?) = CategoryEntity(
        id = SETTLEMENT_ID,
        name = nameOf(settlementCategory.key) ?: settlementCategory.arabic,
        kind = settlementCategory.kind,
        icon = settlementCategory.icon,
        sortOrder = 999,
        createdAt = now,
        modifiedAt = now,
        seedKey = settlementCategory.key,
    )

    /** ISO-4217 currency catalog. */
    fun currencies(now: Long): List<CurrencyEntity> {
        // Builds one CurrencyEntity and passes decimals twice. The fourth argument is squeezed to
        // 3 if decimals is 3 and 2 otherwise, while the fifth keeps the raw value. For example,
        // SYP with 0 yields 2 then 0, USD with 2 yields 2 then 2, and KWD with 3 yields 3 then 3.
        // featured becomes isActive, and both timestamps take now.
        fun C(code: String, arabic: String, english: String, symbol: String, decimals: Int, featured: Boolean, sortOrder: Int) =
            CurrencyEntity(
                code, arabic, english, symbol,
                // Three-decimal currencies keep 3 here, all others 2.
                if (decimals != 3) 2 else 3,
                decimals,
                isBuiltin = true,
                isActive = featured,
                sortOrder = sortOrder,
                createdAt = now,
                modifiedAt = now,
            )

        // 154 entries. Each explicit sortOrder equals the entry's list position, from 0 for SYP
        // through 153 for XAG. Only the first five codes (SYP, USD, SAR, TRY, EUR) are created
        // with featured true, so only they start active.
        return listOf(
            C("SYP", "ليرة سورية", "Syrian Pound", "ل.س", 0, true, 0),

            C("USD", "دولار أمريكي", "US Dollar", "$", 2, true, 1),
            C("SAR", "ريال سعودي", "Saudi Riyal", "ر.س", 2, true, 2),
            C("TRY", "ليرة تركية", "Turkish Lira", "₺", 2, true, 3),
            C("EUR", "يورو", "Euro", "€", 2, true, 4),

            C("AED", "درهم إماراتي", "UAE Dirham", "د.إ", 2, false, 5),
            C("QAR", "ريال قطري", "Qatari Riyal", "ر.ق", 2, false, 6),
            C("KWD", "دينار كويتي", "Kuwaiti Dinar", "د.ك", 3, false, 7),
            C("BHD", "دينار بحريني", "Bahraini Dinar", "د.ب", 3, false, 8),
            C("OMR", "ريال عماني", "Omani Rial", "ر.ع", 3, false, 9),
            C("JOD", "دينار أردني", "Jordanian Dinar", "د.أ", 3, false, 10),
            C("LBP", "ليرة لبنانية", "Lebanese Pound", "ل.ل", 0, false, 11),
            C("IQD", "دينار عراقي", "Iraqi Dinar", "د.ع", 0, false, 12),
            C("EGP", "جنيه مصري", "Egyptian Pound", "ج.م", 2, false, 13),
            C("YER", "ريال يمني", "Yemeni Rial", "ر.ي", 0, false, 14),
            C("LYD", "دينار ليبي", "Libyan Dinar", "د.ل", 3, false, 15),
            C("TND", "دينار تونسي", "Tunisian Dinar", "د.ت", 3, false, 16),
            C("DZD", "دينار جزائري", "Algerian Dinar", "د.ج", 2, false, 17),
            C("MAD", "درهم مغربي", "Moroccan Dirham", "د.م", 2, false, 18),
            C("SDG", "جنيه سوداني", "Sudanese Pound", "ج.س", 2, false, 19),
            C("MRU", "أوقية موريتانية", "Mauritanian Ouguiya", "أ.م", 2, false, 20),
            C("SOS", "شلن صومالي", "Somali Shilling", "Sh.So", 0, false, 21),
            C("DJF", "فرنك جيبوتي", "Djiboutian Franc", "Fdj", 0, false, 22),
            C("KMF", "فرنك قمري", "Comorian Franc", "CF", 0, false, 23),
            C("ILS", "شيكل", "Israeli New Shekel", "₪", 2, false, 24),
            C("IRR", "ريال إيراني", "Iranian Rial", "﷼", 0, false, 25),
            C("GBP", "جنيه إسترليني", "British Pound", "£", 2, false, 26),
            C("CHF", "فرنك سويسري", "Swiss Franc", "CHF", 2, false, 27),
            C("SEK", "كرونة سويدية", "Swedish Krona", "kr", 2, false, 28),
            C("NOK", "كرونة نرويجية", "Norwegian Krone", "kr", 2, false, 29),
            C("DKK", "كرونة دانمركية", "Danish Krone", "kr", 2, false, 30),
            C("ISK", "كرونة آيسلندية", "Icelandic Króna", "kr", 0, false, 31),
            C("PLN", "زلوتي بولندي", "Polish Złoty", "zł", 2, false, 32),
            C("CZK", "كورونا تشيكية", "Czech Koruna", "Kč", 2, false, 33),
            C("HUF", "فورنت هنغاري", "Hungarian Forint", "Ft", 0, false, 34),
            C("RON", "ليو روماني", "Romanian Leu", "lei", 2, false, 35),
            C("BGN", "ليف بلغاري", "Bulgarian Lev", "лв", 2, false, 36),
            C("RSD", "دينار صربي", "Serbian Dinar", "дин", 0, false, 37),
            C("BAM", "مارك بوسني", "Bosnian Convertible Mark", "KM", 2, false, 38),
            C("MKD", "دينار مقدوني", "Macedonian Denar", "ден", 2, false, 39),
            C("ALL", "ليك ألباني", "Albanian Lek", "L", 0, false, 40),
            C("MDL", "ليو مولدوفي", "Moldovan Leu", "L", 2, false, 41),
            C("UAH", "هريفنيا أوكرانية", "Ukrainian Hryvnia", "₴", 2, false, 42),
            C("BYN", "روبل بيلاروسي", "Belarusian Ruble", "Br", 2, false, 43),
            C("RUB", "روبل روسي", "Russian Ruble", "₽", 2, false, 44),
            C("GEL", "لاري جورجي", "Georgian Lari", "₾", 2, false, 45),
            C("AMD", "درام أرميني", "Armenian Dram", "֏", 0, false, 46),
            C("AZN", "مانات أذربيجاني", "Azerbaijani Manat", "₼", 2, false, 47),
            C("KZT", "تينغ كازاخستاني", "Kazakhstani Tenge", "₸", 0, false, 48),
            C("UZS", "سوم أوزبكي", "Uzbekistani Som", "so'm", 0, false, 49),
            C("KGS", "سوم قيرغيزستاني", "Kyrgyzstani Som", "с", 0, false, 50),
            C("TJS", "سوموني طاجيكي", "Tajikistani Somoni", "SM", 2, false, 51),
            C("TMT", "مانات تركمانستاني", "Turkmenistani Manat", "m", 2, false, 52),
            C("AFN", "أفغاني", "Afghan Afghani", "؋", 0, false, 53),
            C("PKR", "روبية باكستانية", "Pakistani Rupee", "₨", 0, false, 54),
            C("INR", "روبية هندية", "Indian Rupee", "₹", 2, false, 55),
            C("BDT", "تاكا بنغلاديشية", "Bangladeshi Taka", "৳", 0, false, 56),
            C("LKR", "روبية سريلانكية", "Sri Lankan Rupee", "Rs", 0, false, 57),
            C("NPR", "روبية نيبالية", "Nepalese Rupee", "Rs", 0, false, 58),
            C("MVR", "روفيا مالديفية", "Maldivian Rufiyaa", "Rf", 2, false, 59),
            C("CNY", "يوان صيني", "Chinese Yuan", "¥", 2, false, 60),
            C("HKD", "دولار هونغ كونغ", "Hong Kong Dollar", "HK$", 2, false, 61),
            C("TWD", "دولار تايواني", "New Taiwan Dollar", "NT$", 0, false, 62),
            C("JPY", "ين ياباني", "Japanese Yen", "¥", 0, false, 63),
            C("KRW", "وون كوري", "South Korean Won", "₩", 0, false, 64),
            C("MNT", "توغروغ منغولي", "Mongolian Tögrög", "₮", 0, false, 65),
            C("THB", "بات تايلندي", "Thai Baht", "฿", 2, false, 66),
            C("VND", "دونغ فيتنامي", "Vietnamese Đồng", "₫", 0, false, 67),
            C("LAK", "كيب لاوسي", "Lao Kip", "₭", 0, false, 68),
            C("KHR", "ريال كمبودي", "Cambodian Riel", "៛", 0, false, 69),
            C("MMK", "كيات ميانماري", "Myanmar Kyat", "K", 0, false, 70),
            C("MYR", "رينغيت ماليزي", "Malaysian Ringgit", "RM", 2, false, 71),
            C("SGD", "دولار سنغافوري", "Singapore Dollar", "S$", 2, false, 72),
            C("IDR", "روبية إندونيسية", "Indonesian Rupiah", "Rp", 0, false, 73),
            C("PHP", "بيزو فلبيني", "Philippine Peso", "₱", 2, false, 74),
            C("BND", "دولار بروناي", "Brunei Dollar", "B$", 2, false, 75),
            C("AUD", "دولار أسترالي", "Australian Dollar", "A$", 2, false, 76),
            C("NZD", "دولار نيوزيلندي", "New Zealand Dollar", "NZ$", 2, false, 77),
            C("FJD", "دولار فيجي", "Fijian Dollar", "FJ$", 2, false, 78),
            C("PGK", "كينا بابوا غينيا", "Papua New Guinean Kina", "K", 2, false, 79),
            C("CAD", "دولار كندي", "Canadian Dollar", "C$", 2, false, 80),
            C("MXN", "بيزو مكسيكي", "Mexican Peso", "MX$", 2, false, 81),
            C("GTQ", "كتزال غواتيمالي", "Guatemalan Quetzal", "Q", 2, false, 82),
            C("HNL", "لمبيرا هندوراسية", "Honduran Lempira", "L", 2, false, 83),
            C("NIO", "قرطبة نيكاراغوية", "Nicaraguan Córdoba", "C$", 2, false, 84),
            C("CRC", "كولون كوستاريكي", "Costa Rican Colón", "₡", 0, false, 85),
            C("PAB", "بالبوا بنمي", "Panamanian Balboa", "B/.", 2, false, 86),
            C("DOP", "بيزو دومينيكاني", "Dominican Peso", "RD$", 2, false, 87),
            C("CUP", "بيزو كوبي", "Cuban Peso", "$", 2, false, 88),
            C("JMD", "دولار جامايكي", "Jamaican Dollar", "J$", 2, false, 89),
            C("TTD", "دولار ترينيداد", "Trinidad and Tobago Dollar", "TT$", 2, false, 90),
            C("HTG", "غورد هايتي", "Haitian Gourde", "G", 2, false, 91),
            C("BSD", "دولار بهامي", "Bahamian Dollar", "B$", 2, false, 92),
            C("BBD", "دولار بربادوسي", "Barbadian Dollar", "Bds$", 2, false, 93),
            C("XCD", "دولار شرق الكاريبي", "East Caribbean Dollar", "EC$", 2, false, 94),
            C("COP", "بيزو كولومبي", "Colombian Peso", "COL$", 0, false, 95),
            C("VES", "بوليفار فنزويلي", "Venezuelan Bolívar", "Bs.", 2, false, 96),
            C("PEN", "سول بيروفي", "Peruvian Sol", "S/", 2, false, 97),
            C("BOB", "بوليفيانو", "Bolivian Boliviano", "Bs", 2, false, 98),
            C("CLP", "بيزو تشيلي", "Chilean Peso", "CLP\$", 0, false, 99),
            C("ARS", "بيزو أرجنتيني", "Argentine Peso", "AR$", 2, false, 100),
            C("UYU", "بيزو أوروغواياني", "Uruguayan Peso", "\$U", 2, false, 101),
            C("PYG", "غواراني باراغواي", "Paraguayan Guaraní", "₲", 0, false, 102),
            C("BRL", "ريال برازيلي", "Brazilian Real", "R$", 2, false, 103),
            C("GYD", "دولار غياني", "Guyanese Dollar", "G$", 2, false, 104),
            C("SRD", "دولار سورينامي", "Surinamese Dollar", "Sr\$", 2, false, 105),
            C("ZAR", "راند جنوب أفريقي", "South African Rand", "R", 2, false, 106),
            C("NGN", "نايرا نيجيرية", "Nigerian Naira", "₦", 2, false, 107),
            C("GHS", "سيدي غاني", "Ghanaian Cedi", "GH₵", 2, false, 108),
            C("KES", "شلن كيني", "Kenyan Shilling", "KSh", 2, false, 109),
            C("TZS", "شلن تنزاني", "Tanzanian Shilling", "TSh", 0, false, 110),
            C("UGX", "شلن أوغندي", "Ugandan Shilling", "USh", 0, false, 111),
            C("ETB", "بر إثيوبي", "Ethiopian Birr", "Br", 2, false, 112),
            C("ERN", "ناكفا إريترية", "Eritrean Nakfa", "Nfk", 2, false, 113),
            C("RWF", "فرنك رواندي", "Rwandan Franc", "FRw", 0, false, 114),
            C("BIF", "فرنك بوروندي", "Burundian Franc", "FBu", 0, false, 115),
            C("CDF", "فرنك كونغولي", "Congolese Franc", "FC", 2, false, 116),
            C("AOA", "كوانزا أنغولية", "Angolan Kwanza", "Kz", 2, false, 117),
            C("ZMW", "كواشا زامبية", "Zambian Kwacha", "ZK", 2, false, 118),
            C("MWK", "كواشا مالاوية", "Malawian Kwacha", "MK", 2, false, 119),
            C("MZN", "متكال موزمبيقي", "Mozambican Metical", "MT", 2, false, 120),
            C("ZWL", "دولار زيمبابوي", "Zimbabwean Dollar", "Z\$", 2, false, 121),
            C("BWP", "بولا بوتسوانية", "Botswana Pula", "P", 2, false, 122),
            C("NAD", "دولار ناميبي", "Namibian Dollar", "N$", 2, false, 123),
            C("SZL", "ليلانغيني سوازي", "Swazi Lilangeni", "E", 2, false, 124),
            C("LSL", "لوتي ليسوتو", "Lesotho Loti", "L", 2, false, 125),
            C("MGA", "أرياري مدغشقري", "Malagasy Ariary", "Ar", 0, false, 126),
            C("MUR", "روبية موريشيوسية", "Mauritian Rupee", "Rs", 2, false, 127),
            C("SCR", "روبية سيشلية", "Seychellois Rupee", "Rs", 2, false, 128),
            C("XOF", "فرنك غرب أفريقي", "West African CFA Franc", "CFA", 0, false, 129),
            C("XAF", "فرنك وسط أفريقي", "Central African CFA Franc", "FCFA", 0, false, 130),
            C("GNF", "فرنك غيني", "Guinean Franc", "FG", 0, false, 131),
            C("SLE", "ليون سيراليوني", "Sierra Leonean Leone", "Le", 2, false, 132),
            C("LRD", "دولار ليبيري", "Liberian Dollar", "L\$", 2, false, 133),
            C("GMD", "دالاسي غامبي", "Gambian Dalasi", "D", 2, false, 134),
            C("CVE", "إسكودو الرأس الأخضر", "Cape Verdean Escudo", "\$", 2, false, 135),
            C("STN", "دوبرا ساو تومي", "São Tomé and Príncipe Dobra", "Db", 2, false, 136),
            C("SSP", "جنيه جنوب السودان", "South Sudanese Pound", "SS£", 2, false, 137),
            C("XPF", "فرنك المحيط الهادئ", "CFP Franc", "₣", 0, false, 138),
            C("WST", "تالا ساموا", "Samoan Tālā", "WS\$", 2, false, 139),
            C("TOP", "بانغا تونغا", "Tongan Paʻanga", "T\$", 2, false, 140),
            C("VUV", "فاتو فانواتو", "Vanuatu Vatu", "VT", 0, false, 141),
            C("SBD", "دولار جزر سليمان", "Solomon Islands Dollar", "SI\$", 2, false, 142),
            C("BTN", "نغولترم بوتاني", "Bhutanese Ngultrum", "Nu.", 2, false, 143),
            C("MOP", "باتاكا ماكاو", "Macanese Pataca", "MOP\$", 2, false, 144),
            C("KPW", "وون كوري شمالي", "North Korean Won", "₩", 0, false, 145),
            C("BZD", "دولار بليزي", "Belize Dollar", "BZ\$", 2, false, 146),
            C("SVC", "كولون سلفادوري", "Salvadoran Colón", "₡", 2, false, 147),
            C("AWG", "فلورن أروبي", "Aruban Florin", "ƒ", 2, false, 148),
            C("ANG", "غيلدر أنتيلي", "Netherlands Antillean Guilder", "ƒ", 2, false, 149),
            C("KYD", "دولار كايمان", "Cayman Islands Dollar", "CI\$", 2, false, 150),
            C("BMD", "دولار برمودي", "Bermudian Dollar", "BD\$", 2, false, 151),
            // Precious metals, per gram.
            C("XAU", "ذهب (غرام)", "Gold (gram)", "XAU", 3, false, 152),
            C("XAG", "فضة (غرام)", "Silver (gram)", "XAG", 3, false, 153),
        )
    }

    /**
     * Seeds defaults idempotently. [localize] maps a category's stable [SeedCategory.key] to a
     * locale-appropriate starter label; the Arabic fallback applies when it returns null.
     * Inserted rows store that explicit label and keep `seedKey` for later re-localization.
     */
    suspend fun seedIfNeeded(db: JezdanDatabase, now: Long, localize: (String) -> String?) {
        // Every step below reads or writes through these DAOs from the same database handle. The
        // seed_version marker lives in the same meta table as install_id.
        val meta = db.appMetaDao()
        // This check runs before the version gate, so an install id is created even on a database
        // whose seed is already current. Once stored, it is never replaced.
        if (meta.get("install_id") == null) {
            // A random UUID string, written only when no install_id row exists.
            meta.put(AppMetaEntity("install_id", UUID.randomUUID().toString()))
        }
        // Everything below runs only while the stored version differs from "4". That includes an
        // absent version and any older value, so an upgrade from an older seed takes the same path
        // as a fresh install.
        if (meta.get("seed_version") == "4") return

        // Currencies: add only the entries not already present.
        val currencyDao = db.currencyDao()
        // Reads every stored currency once and keeps only the codes. The filter below then
        // compares by code alone; names, decimals and active flags of existing rows are neither
        // compared nor changed.
        val existingCodes = currencyDao.allOnce().map { it.code }.toSet()
        // Example: if SYP and USD are already stored, the other 152 catalog entries pass the
        // filter. Currencies the user has already edited therefore keep their stored values.
        val missing = currencies(now).filter { it.code !in existingCodes }
        // Only absent codes are written. Rerunning after a partial seed adds whatever is still
        // missing and leaves existing rows alone.
        currencyDao.upsert(missing)

        // Categories: seed only on a fresh (empty) database; never re-add/overwrite.
        val categoryDao = db.categoryDao()
        // A category count of zero is the only sign of a fresh database used here. Any existing
        // category, seeded or user-made, skips the full starter set, so deleted starter categories
        // are not brought back.
        if (categoryDao.count() == 0) {
            // 24 rows: 17 expense rows with sortOrder 0–16, 6 income rows with sortOrder 0–5, and
            // the settlement row with 999. All share the same now timestamp and get labels from
            // localize.
            val rows = categoriesRows(localize, now, expenseCategories) +
                categoriesRows(localize, now, incomeCategories) +
                settlementEntity(now, localize)
            // One upsert with all 24 rows. After it runs, count() is non-zero, so a later run goes
            // to the settlement-only branch instead.
            categoryDao.upsert(rows)
        } else if (categoryDao.getById(SETTLEMENT_ID) == null) {
            // Existing categories without the settlement category: add it alongside them.
            // The fixed id + seedKey make this idempotent.
            categoryDao.upsert(settlementEntity(now, localize))
        }

        // Precious metals: set their per-gram Arabic/English names.
        currencyDao.updateNames("ذهب (غرام)", "Gold (gram)", now, "XAU")
        // Arguments go in the order Arabic name, English name, timestamp, code. Because the
        // currency insert above skips existing codes, this is the step that rewrites the XAU and
        // XAG names on databases that already had those rows.
        currencyDao.updateNames("فضة (غرام)", "Silver (gram)", now, "XAG")

        // Written last, so if any earlier step throws, the version stays unset and the next launch
        // repeats the seed. The repeat is harmless because currencies and categories are only
        // added when absent.
        meta.put(AppMetaEntity("seed_version", "4"))
    }

    /**
     * Re-labels the *seeded* category rows (those still carrying their stable seedKey) to the
     * locale-appropriate starter labels. User-created categories (seedKey == null) are left verbatim.
     * [nameOf] maps key → display label; blank labels are skipped.
     */
    suspend fun localizeSeededNames(db: JezdanDatabase, nameOf: (String) -> String?) {
        // This function has no version check. Each call relabels again, so it can run on every
        // launch or after a locale change.
        val dao = db.categoryDao()
        (allSeedCategories).forEach { c ->
            val label = nameOf(c.key)?.trim().orEmpty()
            // The label is trimmed, and a null or blank result becomes empty and is skipped. For
            // example, "  Food " is stored as "Food", while a null lookup leaves the row's current
            // name unchanged. Matching is by key, so rows whose seedKey is null are never touched.
            if (label.isNotEmpty()) dao.relabelSeeded(c.key, label)
        }
    }
}
