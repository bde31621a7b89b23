# The Kotlin compiler plugins and opt-ins of the Maven build, for the kotlinc calls of pending-check.sh and run-tests.sh.
PLUG="-Xplugin=$M2/$J/kotlin/kotlin-compose-compiler-plugin-embeddable/$K/kotlin-compose-compiler-plugin-embeddable-$K.jar"
PLUG+=" -Xplugin=$M2/$J/kotlin/kotlin-parcelize-compiler/$K/kotlin-parcelize-compiler-$K.jar"
PLUG+=" -Xplugin=$M2/$J/kotlin/kotlin-serialization-compiler-plugin-embeddable/$K/kotlin-serialization-compiler-plugin-embeddable-$K.jar"
for o in com.meltarix.portal.android.designsystem.ExperimentalNovaApi androidx.compose.material3.ExperimentalMaterial3Api \
  androidx.compose.material3.ExperimentalMaterial3ExpressiveApi androidx.compose.material.ExperimentalMaterialApi; do PLUG+=" -opt-in=$o"; done
