#!/usr/bin/env bash
# Builds the resources with Debian's aapt: unpacks the AARs into target/classes, compiles the app's
# and the AARs' res into target/resources.ap_ with the first commit's R.java ids, and writes an R
# class for each AAR's package.
set -euo pipefail
T=target
rm -rf $T/aar $T/res $T/gen $T/generated-sources/r
mkdir -p $T/aar $T/gen $T/classes $T/generated-sources/r
sources=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
  if [ -d "$d/res" ]; then
    # aapt v1 predates these forms: <id> in values, format= on android: attrs, forward @id/ refs.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's#</id>#</item>#g' -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    sources+=(-S "$d/res")
  fi
done

# The app's R.java fixes every id: each field becomes a <public> entry.
cp -r src/main/res $T/res
awk 'BEGIN { print "<resources>" }
  /static final class/ { type = $5 }
  /public static int / { name = $4; id = $6; sub(/;/, "", id)
    if (type == "style") gsub(/_/, ".", name)
    if (type == "id") print "  <item type=\"id\" name=\"" name "\"/>"
    print "  <public type=\"" type "\" name=\"" name "\" id=\"" id "\"/>" }
  END { print "</resources>" }' src/main/java/com/example/eclatdephoto/R.java > $T/res/values/public.xml

aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S $T/res "${sources[@]}" \
  --min-sdk-version 24 --target-sdk-version 34 -F $T/resources.ap_ -J $T/gen --output-text-symbols $T/gen

# One R a library package, with its own symbols and the ids of the whole table.
for d in $T/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  cat "$d/R.txt" >> "$T/gen/$pkg.txt"
done
for list in $T/gen/*.*.txt; do
  pkg=$(basename "$list" .txt)
  out=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$out"
  sort -u -k2,3 "$list" | awk -v pkg="$pkg" 'NR == FNR { key = $2 " " $3; $1 = $2 = $3 = ""; all[key] = substr($0, 4); next }
    FNR == 1 { print "package " pkg ";\npublic final class R {" }
    { key = $2 " " $3; v = (key in all) ? all[key] : $4
      if ($2 != type) { if (type != "") print "  }"; type = $2; print "  public static final class " type " {" }
      print "    public static " $1 " " $3 " = " v ";" }
    END { print "  }\n}" }' $T/gen/R.txt - > "$out/R.java"
done
