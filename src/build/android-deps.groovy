// Resolves the Android libraries the way Gradle would (highest version wins, same-group alignment from the
// POMs' dependencyManagement, BOM minimums, forced versions), unpacks the AARs under target/aar and puts every
// classes.jar on the project's class paths as a system-scope dependency. Run by gmavenplus in phase initialize.
// It also mirrors the main sources into target/main-src, leaving out the paths listed in src/build/excluded-sources.txt.
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.Dependency
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.Artifact
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest
import java.nio.file.Files
import java.util.zip.ZipFile

RepositorySystem system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
aarRoot.mkdirs()

def lines = { String name ->
    (project.properties[name] ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
}

def roots = []          // [ga, version or null]
def forced = [:]        // ga -> version
def bomMin = [:]        // ga -> version
def max = { String a, String b -> a == null ? b : b == null ? a : (new ComparableVersion(a) >= new ComparableVersion(b) ? a : b) }

def descriptors = [:]
def describe = { String g, String a, String v ->
    String key = g + ':' + a + ':' + v
    if (!descriptors.containsKey(key)) {
        def res = system.readArtifactDescriptor(repoSession, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
        File pom = system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(g, a, 'pom', v), repos, null)).artifact.file
        def packaging = (pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/).with { it.find() ? it.group(1) : 'jar' }
        descriptors[key] = [deps: res.dependencies, managed: res.managedDependencies, packaging: packaging]
    }
    descriptors[key]
}

def pinVersion = { String g, String a, String spec ->
    if (spec == null) return null
    if (!(spec.startsWith('[') || spec.startsWith('('))) return spec
    def m = spec =~ /^\[([^,\]]+)\]$/
    if (m.matches()) return m.group(1)
    def r = system.resolveVersionRange(repoSession, new VersionRangeRequest(new DefaultArtifact(g, a, 'pom', spec), repos, null))
    r.highestVersion?.toString()
}

['android.dependencies', 'android.test.dependencies'].each { prop ->
    lines(prop).each { String line ->
        def parts = line.split(/\s+/)
        if (parts[0] == 'bom') {
            def (g, a, v) = parts[1].split(':')
            describe(g, a, v).managed.each { d -> def art = d.artifact
                String ga = art.groupId + ':' + art.artifactId
                bomMin[ga] = max(bomMin[ga], pinVersion(art.groupId, art.artifactId, art.version)) }
        } else if (parts[0] == 'force') {
            def (g, a, v) = parts[1].split(':')
            forced[g + ':' + a] = v
        } else {
            def c = parts[0].split(':')
            roots << [c[0] + ':' + c[1], c.length > 2 ? c[2] : null]
        }
    }
}

def chosen = [:]
for (int round = 0; round < 12; round++) {
    def asked = [:]
    def constraint = [:]
    def visited = new LinkedHashSet()
    def queue = new ArrayDeque()
    def versionOf = { String ga, String req -> forced[ga] ?: chosen[ga] ?: max(req, bomMin[ga]) }
    roots.each { r -> asked[r[0]] = max(asked[r[0]], r[1]); queue << [r[0], r[1]] }
    while (!queue.isEmpty()) {
        def (ga, req) = queue.poll()
        if (!visited.add(ga)) continue
        def (g, a) = ga.split(':')
        String v = versionOf(ga, asked[ga] ?: req)
        def d = describe(g, a, v)
        d.managed.each { m -> def art = m.artifact
            if (art.groupId == g) { String mga = art.groupId + ':' + art.artifactId
                constraint[mga] = max(constraint[mga], pinVersion(art.groupId, art.artifactId, art.version)) } }
        d.deps.each { dep ->
            if (dep.optional) return
            if (!(dep.scope in ['compile', 'runtime', ''])) return
            def art = dep.artifact
            if (art.classifier) return
            String dga = art.groupId + ':' + art.artifactId
            String dv = pinVersion(art.groupId, art.artifactId, art.version)
            asked[dga] = max(asked[dga], dv)
            queue << [dga, dv]
        }
    }
    def next = [:]
    visited.each { ga -> next[ga] = forced[ga] ?: max(max(asked[ga], bomMin[ga]), constraint[ga]) }
    if (next == chosen) break
    chosen = next
}

// Download: aar packaging as .aar, pom packaging skipped, anything else as .jar.
def requests = []
chosen.each { ga, v ->
    def (g, a) = ga.split(':')
    def p = describe(g, a, v).packaging
    if (p == 'pom') return
    requests << new ArtifactRequest(new DefaultArtifact(g, a, p == 'aar' ? 'aar' : 'jar', v), repos, null)
}
def results = system.resolveArtifacts(repoSession, requests)

def hasClasses = { File jar -> new ZipFile(jar).withCloseable { z -> z.entries().any { it.name.endsWith('.class') } } }

def present = [:]   // ga -> version already on the main class path through Maven itself
def testOnly = [:]  // ga -> version on the test class path only
project.artifacts.each { art ->
    if (art.artifactHandler.addedToClasspath && art.scope != 'test') present[art.groupId + ':' + art.artifactId] = art.version
    else if (art.artifactHandler.addedToClasspath) testOnly[art.groupId + ':' + art.artifactId] = art.version
}
project.dependencies.each { d -> present[d.groupId + ':' + d.artifactId] = present[d.groupId + ':' + d.artifactId] ?: d.version }

def jars = []
def aars = []
results.each { result ->
    Artifact art = result.artifact
    String ga = art.groupId + ':' + art.artifactId
    if (present[ga] && new ComparableVersion(present[ga]) >= new ComparableVersion(art.version)) return
    if (art.extension == 'aar') {
        File dir = new File(aarRoot, art.groupId + '/' + art.artifactId + '-' + art.version)
        File marker = new File(dir, '.unpacked')
        if (!marker.exists()) {
            dir.deleteDir(); dir.mkdirs()
            new ZipFile(art.file).withCloseable { z ->
                z.entries().each { e ->
                    if (e.directory) return
                    if (e.name == 'classes.jar' || e.name.startsWith('libs/') && e.name.endsWith('.jar') || e.name.startsWith('res/')
                            || e.name == 'R.txt' || e.name == 'AndroidManifest.xml') {
                        File out = new File(dir, e.name)
                        out.parentFile.mkdirs()
                        z.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
                    }
                }
            }
            marker.text = art.toString()
        }
        File manifest = new File(dir, 'AndroidManifest.xml')
        def pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
        File res = new File(dir, 'res')
        if (pkg && ((res.isDirectory() && res.list().length > 0) || new File(dir, 'R.txt').exists())) aars << (pkg + '\t' + dir)
        File cj = new File(dir, 'classes.jar')
        if (cj.exists() && hasClasses(cj)) jars << [art, cj, '']
        new File(dir, 'libs').listFiles()?.sort()?.each { l -> if (hasClasses(l)) jars << [art, l, l.name - '.jar'] }
    } else if (hasClasses(art.file)) {
        jars << [art, art.file, '']
    }
}

jars.each { art, File file, String extra ->
    def dep = new Dependency(groupId: art.groupId, artifactId: art.artifactId + (extra ? '-' + extra : ''), version: art.version,
            type: 'jar', scope: 'system', systemPath: file.absolutePath)
    project.model.addDependency(dep)
}
project.setDependencyArtifacts(null)

def shadowed = jars.findAll { testOnly[it[0].groupId + ':' + it[0].artifactId] }.collect { it[0].toString() + ' (test: ' + testOnly[it[0].groupId + ':' + it[0].artifactId] + ')' }
if (shadowed) log.info('Also on the test class path through Maven: ' + shadowed)
new File(aarRoot, 'aars.txt').text = aars.join('\n') + '\n'
new File(aarRoot, 'classpath.txt').text = jars.collect { it[1].absolutePath }.join('\n') + '\n'
new File(aarRoot, 'selected.txt').text = chosen.collect { k, v -> k + ':' + v }.sort().join('\n') + '\n'

// The framework that aapt2 links against.
def link = project.properties['android.link.framework'].trim().split(':')
File linkJar = system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(link[0], link[1], 'jar', link[2]), repos, null)).artifact.file
if (!project.properties['android.link.jar']) project.properties['android.link.jar'] = linkJar.absolutePath

// Main sources without the files that are out of the build.
File src = new File(project.basedir, 'src/main/java')
File mirror = new File(target, 'main-src')
mirror.deleteDir()
def excluded = new File(project.basedir, 'src/build/excluded-sources.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def missing = excluded.findAll { !new File(src, it).exists() }
if (missing) log.warn('Excluded sources that do not exist: ' + missing)
src.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
    String rel = src.toPath().relativize(f.toPath()).toString()
    if (rel in excluded) return
    File out = new File(mirror, rel)
    out.parentFile.mkdirs()
    try { Files.createLink(out.toPath(), f.toPath()) } catch (Exception ignored) { Files.copy(f.toPath(), out.toPath()) }
}
log.info("Android libraries: ${chosen.size()} modules, ${jars.size()} jars, ${aars.size()} resource packages; ${excluded.size()} sources out of the build")
