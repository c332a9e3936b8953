/*
 * Defines the icon catalogue for categories as thirteen titled groups of name-to-vector pairs,
 * built once on first access, plus a flat map from stored name to vector. A category stores only
 * the name string. CategoryIconBadge looks that name up in byName and shows the generic category
 * icon when the name is null or has no entry. byName is derived from groups, so the first read of
 * either one builds the whole group list. Each pair's name and vector are separate values kept in
 * step by hand; the map keys on the name alone.
 */
package org.brimetix.jezdan.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.*
import androidx.compose.ui.graphics.vector.ImageVector
import org.brimetix.jezdan.R

/** One titled group of the category icon picker. */
class CategoryIconGroup(val titleRes: Int, val icons: List<Pair<String, ImageVector>>)

/** The category icons by group, and by their stored name. */
object CategoryIcons {
   /**
    * Built on the first read by Kotlin's default synchronized lazy, so concurrent first reads
    * still construct the list once. Every later read returns that same list instance, and nothing
    * here changes it afterwards.
    */
   val groups: List<CategoryIconGroup> by lazy { categoryIconGroups() }

   /**
    * flatMap keeps the group order, and toMap keeps that insertion order while letting a later
    * pair win on a repeated key. So a name added twice would resolve to its later vector, with no
    * error. Lookups are exact and case sensitive: a stored name must match a key character for
    * character.
    */
   val byName: Map<String, ImageVector> by lazy { groups.flatMap { it.icons }.toMap() }

   /**
    * Each group pairs a string resource for its title with name-to-vector pairs. Renaming a name
    * changes the key it is looked up by, while the vector stays the same.
    */
   private fun categoryIconGroups(): List<CategoryIconGroup> {
      // Food group, 21 pairs, first in the returned list. In every pair in this object, the key is
      // the vector's property name in lower snake case, with digits kept (Inventory2 as
      // inventory_2). Following that pattern keeps the two strings easy to compare when a pair is
      // added.
      val food = CategoryIconGroup(
         R.string.cat_icons__food,
         listOf(
            "restaurant" to Icons.Outlined.Restaurant,
            "local_grocery_store" to Icons.Outlined.LocalGroceryStore,
            "shopping_basket" to Icons.Outlined.ShoppingBasket,
            "inventory_2" to Icons.Outlined.Inventory2,
            "bakery_dining" to Icons.Outlined.BakeryDining,
            "lunch_dining" to Icons.Outlined.LunchDining,
            "fastfood" to Icons.Outlined.Fastfood,
            "local_pizza" to Icons.Outlined.LocalPizza,
            "ramen_dining" to Icons.Outlined.RamenDining,
            "rice_bowl" to Icons.Outlined.RiceBowl,
            "set_meal" to Icons.Outlined.SetMeal,
            "soup_kitchen" to Icons.Outlined.SoupKitchen,
            "egg" to Icons.Outlined.Egg,
            "local_cafe" to Icons.Outlined.LocalCafe,
            "coffee" to Icons.Outlined.Coffee,
            "emoji_food_beverage" to Icons.Outlined.EmojiFoodBeverage,
            "local_drink" to Icons.Outlined.LocalDrink,
            "icecream" to Icons.Outlined.Icecream,
            "cake" to Icons.Outlined.Cake,
            "delivery_dining" to Icons.Outlined.DeliveryDining,
            "kitchen" to Icons.Outlined.Kitchen,
         ),
      )
      // Transport group, 14 pairs, placed second in the returned list.
      val transport = CategoryIconGroup(
         R.string.cat_icons__transport,
         listOf(
            "directions_bus" to Icons.Outlined.DirectionsBus,
            "local_taxi" to Icons.Outlined.LocalTaxi,
            "directions_car" to Icons.Outlined.DirectionsCar,
            "local_gas_station" to Icons.Outlined.LocalGasStation,
            "ev_station" to Icons.Outlined.EvStation,
            "car_repair" to Icons.Outlined.CarRepair,
            "local_parking" to Icons.Outlined.LocalParking,
            "two_wheeler" to Icons.Outlined.TwoWheeler,
            "pedal_bike" to Icons.Outlined.PedalBike,
            "airport_shuttle" to Icons.Outlined.AirportShuttle,
            "train" to Icons.Outlined.Train,
            "tram" to Icons.Outlined.Tram,
            "subway" to Icons.Outlined.Subway,
            "directions_walk" to Icons.Outlined.DirectionsWalk,
         ),
      )
      // Home group, 21 pairs. water_drop here and water under bills are separate keys with
      // separate vectors, so a rename of either must not make them collide.
      val home = CategoryIconGroup(
         R.string.cat_icons__home,
         listOf(
            "home" to Icons.Outlined.Home,
            "apartment" to Icons.Outlined.Apartment,
            "key" to Icons.Outlined.Key,
            "bolt" to Icons.Outlined.Bolt,
            "solar_power" to Icons.Outlined.SolarPower,
            "local_fire_department" to Icons.Outlined.LocalFireDepartment,
            "propane_tank" to Icons.Outlined.PropaneTank,
            "water_drop" to Icons.Outlined.WaterDrop,
            "lightbulb" to Icons.Outlined.Lightbulb,
            "chair" to Icons.Outlined.Chair,
            "weekend" to Icons.Outlined.Weekend,
            "bed" to Icons.Outlined.Bed,
            "cleaning_services" to Icons.Outlined.CleaningServices,
            "local_laundry_service" to Icons.Outlined.LocalLaundryService,
            "iron" to Icons.Outlined.Iron,
            "handyman" to Icons.Outlined.Handyman,
            "plumbing" to Icons.Outlined.Plumbing,
            "home_repair_service" to Icons.Outlined.HomeRepairService,
            "construction" to Icons.Outlined.Construction,
            "build" to Icons.Outlined.Build,
            "yard" to Icons.Outlined.Yard,
         ),
      )
      // Health group, 15 pairs. Which group a pair sits in decides only the titled list that holds
      // it; lookup through byName ignores groups.
      val health = CategoryIconGroup(
         R.string.cat_icons__health,
         listOf(
            "medical_services" to Icons.Outlined.MedicalServices,
            "local_hospital" to Icons.Outlined.LocalHospital,
            "local_pharmacy" to Icons.Outlined.LocalPharmacy,
            "medication" to Icons.Outlined.Medication,
            "healing" to Icons.Outlined.Healing,
            "vaccines" to Icons.Outlined.Vaccines,
            "monitor_heart" to Icons.Outlined.MonitorHeart,
            "bloodtype" to Icons.Outlined.Bloodtype,
            "health_and_safety" to Icons.Outlined.HealthAndSafety,
            "masks" to Icons.Outlined.Masks,
            "visibility" to Icons.Outlined.Visibility,
            "psychology" to Icons.Outlined.Psychology,
            "elderly" to Icons.Outlined.Elderly,
            "fitness_center" to Icons.Outlined.FitnessCenter,
            "spa" to Icons.Outlined.Spa,
         ),
      )
      // Education group, 10 pairs; only the kids and other groups are smaller.
      val education = CategoryIconGroup(
         R.string.cat_icons__education,
         listOf(
            "school" to Icons.Outlined.School,
            "menu_book" to Icons.Outlined.MenuBook,
            "auto_stories" to Icons.Outlined.AutoStories,
            "history_edu" to Icons.Outlined.HistoryEdu,
            "backpack" to Icons.Outlined.Backpack,
            "calculate" to Icons.Outlined.Calculate,
            "science" to Icons.Outlined.Science,
            "laptop" to Icons.Outlined.Laptop,
            "language" to Icons.Outlined.Language,
            "brush" to Icons.Outlined.Brush,
         ),
      )
      // This group is titled by cat_icons__fun. The variable name and the title resource differ,
      // and only the resource is stored in the group.
      val leisure = CategoryIconGroup(
         R.string.cat_icons__fun,
         listOf(
            "sports_esports" to Icons.Outlined.SportsEsports,
            "movie" to Icons.Outlined.Movie,
            "theaters" to Icons.Outlined.Theaters,
            "music_note" to Icons.Outlined.MusicNote,
            "headphones" to Icons.Outlined.Headphones,
            "sports_soccer" to Icons.Outlined.SportsSoccer,
            "pool" to Icons.Outlined.Pool,
            "hiking" to Icons.Outlined.Hiking,
            "park" to Icons.Outlined.Park,
            "forest" to Icons.Outlined.Forest,
            "attractions" to Icons.Outlined.Attractions,
            "festival" to Icons.Outlined.Festival,
            "local_activity" to Icons.Outlined.LocalActivity,
            "camera_alt" to Icons.Outlined.CameraAlt,
            "palette" to Icons.Outlined.Palette,
            "smoking_rooms" to Icons.Outlined.SmokingRooms,
         ),
      )
      // Shopping group, 12 pairs. Its shopping_cart and shopping_bag keys are distinct from food's
      // shopping_basket.
      val shopping = CategoryIconGroup(
         R.string.cat_icons__shopping,
         listOf(
            "shopping_cart" to Icons.Outlined.ShoppingCart,
            "shopping_bag" to Icons.Outlined.ShoppingBag,
            "local_mall" to Icons.Outlined.LocalMall,
            "storefront" to Icons.Outlined.Storefront,
            "checkroom" to Icons.Outlined.Checkroom,
            "dry_cleaning" to Icons.Outlined.DryCleaning,
            "content_cut" to Icons.Outlined.ContentCut,
            "face" to Icons.Outlined.Face,
            "watch" to Icons.Outlined.Watch,
            "diamond" to Icons.Outlined.Diamond,
            "local_offer" to Icons.Outlined.LocalOffer,
            "local_shipping" to Icons.Outlined.LocalShipping,
         ),
      )
      // Bills group, 15 pairs. It holds phone and smartphone as two keys, and account_balance,
      // which is distinct from work's account_balance_wallet.
      val bills = CategoryIconGroup(
         R.string.cat_icons__bills,
         listOf(
            "receipt_long" to Icons.Outlined.ReceiptLong,
            "receipt" to Icons.Outlined.Receipt,
            "request_quote" to Icons.Outlined.RequestQuote,
            "smartphone" to Icons.Outlined.Smartphone,
            "phone" to Icons.Outlined.Phone,
            "sim_card" to Icons.Outlined.SimCard,
            "wifi" to Icons.Outlined.Wifi,
            "router" to Icons.Outlined.Router,
            "tv" to Icons.Outlined.Tv,
            "subscriptions" to Icons.Outlined.Subscriptions,
            "water" to Icons.Outlined.Water,
            "credit_card" to Icons.Outlined.CreditCard,
            "account_balance" to Icons.Outlined.AccountBalance,
            "gavel" to Icons.Outlined.Gavel,
            "security" to Icons.Outlined.Security,
         ),
      )
      // Work group, 19 pairs, the largest after food and home.
      val work = CategoryIconGroup(
         R.string.cat_icons__work,
         listOf(
            "payments" to Icons.Outlined.Payments,
            "work" to Icons.Outlined.Work,
            "business_center" to Icons.Outlined.BusinessCenter,
            "computer" to Icons.Outlined.Computer,
            "engineering" to Icons.Outlined.Engineering,
            "agriculture" to Icons.Outlined.Agriculture,
            "point_of_sale" to Icons.Outlined.PointOfSale,
            "sell" to Icons.Outlined.Sell,
            "send_to_mobile" to Icons.Outlined.SendToMobile,
            "currency_exchange" to Icons.Outlined.CurrencyExchange,
            "attach_money" to Icons.Outlined.AttachMoney,
            "monetization_on" to Icons.Outlined.MonetizationOn,
            "local_atm" to Icons.Outlined.LocalAtm,
            "account_balance_wallet" to Icons.Outlined.AccountBalanceWallet,
            "savings" to Icons.Outlined.Savings,
            "trending_up" to Icons.Outlined.TrendingUp,
            "price_check" to Icons.Outlined.PriceCheck,
            "handshake" to Icons.Outlined.Handshake,
            "add_circle" to Icons.Outlined.AddCircle,
         ),
      )
      // Gifts group, 12 pairs; diversity_3 keeps its digit suffix in the key, as inventory_2 does.
      val gifts = CategoryIconGroup(
         R.string.cat_icons__gifts,
         listOf(
            "redeem" to Icons.Outlined.Redeem,
            "card_giftcard" to Icons.Outlined.CardGiftcard,
            "celebration" to Icons.Outlined.Celebration,
            "volunteer_activism" to Icons.Outlined.VolunteerActivism,
            "mosque" to Icons.Outlined.Mosque,
            "nights_stay" to Icons.Outlined.NightsStay,
            "family_restroom" to Icons.Outlined.FamilyRestroom,
            "diversity_3" to Icons.Outlined.Diversity3,
            "groups" to Icons.Outlined.Groups,
            "favorite" to Icons.Outlined.Favorite,
            "local_florist" to Icons.Outlined.LocalFlorist,
            "auto_awesome" to Icons.Outlined.AutoAwesome,
         ),
      )
      // Kids group, 6 pairs; toys and smart_toy are separate keys.
      val kids = CategoryIconGroup(
         R.string.cat_icons__kids,
         listOf(
            "child_care" to Icons.Outlined.ChildCare,
            "child_friendly" to Icons.Outlined.ChildFriendly,
            "baby_changing_station" to Icons.Outlined.BabyChangingStation,
            "crib" to Icons.Outlined.Crib,
            "toys" to Icons.Outlined.Toys,
            "smart_toy" to Icons.Outlined.SmartToy,
         ),
      )
      // Travel group, 12 pairs; flight and local_airport are two keys for two different vectors.
      val travel = CategoryIconGroup(
         R.string.cat_icons__travel,
         listOf(
            "flight" to Icons.Outlined.Flight,
            "local_airport" to Icons.Outlined.LocalAirport,
            "luggage" to Icons.Outlined.Luggage,
            "card_travel" to Icons.Outlined.CardTravel,
            "hotel" to Icons.Outlined.Hotel,
            "beach_access" to Icons.Outlined.BeachAccess,
            "directions_boat" to Icons.Outlined.DirectionsBoat,
            "map" to Icons.Outlined.Map,
            "explore" to Icons.Outlined.Explore,
            "travel_explore" to Icons.Outlined.TravelExplore,
            "tour" to Icons.Outlined.Tour,
            "public" to Icons.Outlined.Public,
         ),
      )
      // Other group, 5 pairs, last in the returned list. Its category key maps to the same vector
      // that CategoryIconBadge uses as its fallback. So a stored category name and a null or
      // unknown name look alike on screen.
      val other = CategoryIconGroup(
         R.string.cat_icons__other,
         listOf(
            "more_horiz" to Icons.Outlined.MoreHoriz,
            "category" to Icons.Outlined.Category,
            "balance" to Icons.Outlined.Balance,
            "star" to Icons.Outlined.Star,
            "pets" to Icons.Outlined.Pets,
         ),
      )
      // This order is the order of the returned list. Across all thirteen groups there are 178
      // names (21+14+21+15+10+16+12+15+19+12+6+12+5), and none repeats. So a map built from these
      // groups loses no entry, and a new name must avoid all 178 to keep that true.
      return listOf(food, transport, home, health, education, leisure, shopping, bills, work, gifts, kids, travel, other)
   }
}
